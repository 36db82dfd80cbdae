// Stand-in for the AMap search SDK's Inputtips: only its listener type, which the search screen
// implements; the code never starts a typing-suggestion query.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
