// Stand-in for the AMap search SDK's input Tip: one typing suggestion. Nothing here makes one.
package com.amap.api.services.help;

public class Tip {
}
