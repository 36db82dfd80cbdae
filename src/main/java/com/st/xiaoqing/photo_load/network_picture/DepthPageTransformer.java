package com.st.xiaoqing.photo_load.network_picture;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 这个类是用来处理ViewPager翻页时的动画的
 */
@SuppressLint("NewApi")
public class DepthPageTransformer implements ViewPager.PageTransformer
{
	/**
	 * Smallest scale, reached by the incoming page at position 1.
	 */
	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View view, float position)
	{
		// Used to cancel the default slide so the incoming page stays centred while it fades.
		int pageWidth = view.getWidth();

		// 根据这里的内容，我的分析是这样的：
		// 当position<-1的时候，view正好滑到了屏幕的左边
		// 到-1<position<0的时候，view正好在屏幕内，而且向左滑出了屏幕
		// 到0的时候，view正好在屏幕中间
		// 到0<position<1的时候，view正好在屏幕内，而且向右滑到了屏幕右边
		// 到对position>1的时候，view就消失了看不见了
		// 有了这个结论，就容易处理动画及其事件


		// position<=-1的时候，不做处理
		if (position <= -1.0F)
		{
		}
		// 由于上一个条件，这里不会进入
		else if (position < -1.0f)
		{
			ViewHelper.setAlpha(view, 0);
		}
		// 这里正常就是-1到0的段
		else if (position <= 0)
		{
			// The page leaving to the left keeps its normal look and slides with the default
			// motion.
			ViewHelper.setAlpha(view, 1);
			ViewHelper.setTranslationX(view, 0);
			ViewHelper.setScaleX(view, 1);
			ViewHelper.setScaleY(view, 1);


		}
		else if (position <= 1)
		{
			// Fade the page out. 透明度从1到0
			ViewHelper.setAlpha(view, 1 - position);

			// Counteract the default slide transition 因为我们要控制透明度变化后view的中心点和翻页前view的中心点不动，所以我们通过设置view在x轴的偏移量来实现居中的动画效果
			ViewHelper.setTranslationX(view, pageWidth * -position);

			// Scale the page down (between MIN_SCALE and 1)
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
			// Example: position 0.5 gives 0.75 + 0.25 * 0.5 = 0.875; position 1 gives 0.75.
			ViewHelper.setScaleX(view, scaleFactor);
			ViewHelper.setScaleY(view, scaleFactor);
		}
		else
		{
			// position>1的时候，全透明就可以了
			ViewHelper.setAlpha(view, 0);
		}
	}
}
