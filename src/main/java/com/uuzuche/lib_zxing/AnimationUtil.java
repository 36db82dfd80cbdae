package com.uuzuche.lib_zxing;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class AnimationUtil {

	public static void Scale(Activity activity,View view,int animationType){
		Animation animation=null;
		// Type 1 shrinks and type 2 enlarges.
		switch(animationType){
			case 1://缩小
				animation= AnimationUtils.loadAnimation(activity,R.anim.but_scale_down);
				break;
			case 2://放大
				animation= AnimationUtils.loadAnimation(activity,R.anim.but_scale_up);
				break;
		}
		view.startAnimation(animation);
	}
	/**
	 * 重置目标控件相对父控件位置
	 * @param top 距离上面多少像素位置
	 * @param bottom 距离下多少像素位置
	 * @param left 距离左面多少像素位置
	 * @param right 距离右面多少像素位置
	 * @param view  目标控件
	 */
	public static void setWidgetRelativeLocation(View view , int left, int top, int right, int bottom){
		
		// Fresh WRAP_CONTENT params replace any earlier size or relative rules on the view; only
		// these margins remain.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(left, top, right, bottom);//(左，顶部，右，底部)
		view.setLayoutParams(layoutParams);
		
	}
	
	
	
	/**
	 * view在屏幕内部从起始点运行到结束点 	位移动画
	 * @param view
	 * @param padLeftOrRight 
	 * @param endPaddingTop  结束top padding值
	 * @param startPaddingTop  开始top padding值
	 */
	public static void translateAnimationToTop(View view,int padLeftOrRight, int endPaddingTop,int startPaddingTop) {
		// Puts the view at the start position first, since the animation only shifts it from
		// wherever it is laid out.
		setWidgetRelativeLocation(view,padLeftOrRight,startPaddingTop,0,0);
		// No X move; the Y end is an absolute pixel shift. Start 100, end 300 moves the view
		// 200 px down.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.ABSOLUTE, endPaddingTop - startPaddingTop);
		translateAnimation.setDuration(400);//设置动画持续时间
        translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        translateAnimation.setStartOffset(0);//执行前的等待时间
        // Once the animation ends, the listener moves the real layout to the end position, so
        // clicks land where the view is drawn.
        translateAnimation.setAnimationListener(new AnimationToTopListener(view,padLeftOrRight,endPaddingTop));
        view.startAnimation(translateAnimation);
    }
	
	/**
	 * 开启移动Y动画（从上向下 滑动出现）
	 * @param endPaddingTop  结束top padding值
	 * @param startPaddingTop  开始top padding值
	 * @param duration 动画持续时间
	 * @return 始终返回false
	 */
	public static boolean translateAnimationToBottom(View view,int padLeftOrRight, int endPaddingTop,int startPaddingTop,int duration) {
		
		// No start margin is set here; the caller must already have the view at startPaddingTop.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.ABSOLUTE, endPaddingTop - startPaddingTop);
        translateAnimation.setDuration(duration);//设置动画持续时间
        translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        translateAnimation.setStartOffset(0);//执行前的等待时间
        translateAnimation.setAnimationListener(new AnimationToBottomListener(view,padLeftOrRight,endPaddingTop));
        view.startAnimation(translateAnimation);
        return false;
	}
	
	/**
	 * view在屏幕内部从起始点运行到结束点 	位移动画
	 * @param view
	 * @param padLeftOrRight 
	 * @param endPaddingLeft  结束left padding值
	 * @param startPaddingLeft  开始left padding值
	 */
	public static void translateAnimationToLeft(View view,int padLeftOrRight, int endPaddingLeft,int startPaddingLeft) {
		setWidgetRelativeLocation(view,startPaddingLeft,padLeftOrRight,0,0);
		// Horizontal shift in absolute pixels, no vertical move. Start 0, end 120 slides the view
		// 120 px right.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, endPaddingLeft - startPaddingLeft, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(400);//设置动画持续时间
		translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
		translateAnimation.setStartOffset(0);//执行前的等待时间
		translateAnimation.setAnimationListener(new AnimationToLefgListener(view,endPaddingLeft,padLeftOrRight));
		view.startAnimation(translateAnimation);
	}
	
	/**
	 * 开启移动X动画（从左向右 滑动出现）
	 * @param endPaddingLeft  结束left padding值
	 * @param startPaddingLeft  开始left padding值
	 * @param duration 动画持续时间
	 * @return 始终返回false
	 */
	public static boolean translateAnimationToRight(View view,int padLeftOrRight, int endPaddingLeft,int startPaddingLeft,int duration) {
		
		// No start margin is set here; the view moves from its current layout position.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, endPaddingLeft - startPaddingLeft, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(duration);//设置动画持续时间
		translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
		translateAnimation.setStartOffset(0);//执行前的等待时间
		translateAnimation.setAnimationListener(new AnimationToBottomListener(view,endPaddingLeft,padLeftOrRight));
		view.startAnimation(translateAnimation);
		return false;
	}
	
	
	
	/**
	 * 顶部动画结束监听 
	 */
	static  class AnimationToTopListener implements Animation.AnimationListener{

		private View mView;
		private int padLeftOrRight; //左右padding
		private int paddingTop; //top padding值
		private boolean isWindowShow;
		
		/**
		 * 顶部动画结束构造函数 
		 * @param view
		 * @param left  左padding 
		 * @param top top padding值
		 */
		public AnimationToTopListener(View view,int left,int top) {
			mView=view;
			padLeftOrRight=left;
			paddingTop=top;
		}
		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Clear the fill-after transform first; otherwise the end offset would be applied on
			// top of the new margins, doubling the move.
			mView.clearAnimation();
			// End value becomes the top margin, and the left margin comes from padLeftOrRight.
			setWidgetRelativeLocation(mView, padLeftOrRight, paddingTop, 0, 0);
			
		}
		
	}
	
	
	/**
	 * 底部动画结束监听 
	 */
	static  class AnimationToBottomListener implements Animation.AnimationListener{

		private View mView;
		private int padLeftOrRight; //左右padding
		private int paddingTop; //top padding值
		
		/**
		 * 底部动画结束构造函数 
		 * @param view
		 * @param left  左padding 
		 * @param top top padding值
		 */
		public AnimationToBottomListener(View view,int left,int top) {
			mView=view;
			padLeftOrRight=left;
			paddingTop=top;
		}
		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Same ordering as the top listener: clear the held transform, then set the margins.
			mView.clearAnimation();
			setWidgetRelativeLocation(mView, padLeftOrRight, paddingTop, 0, 0);
			
		}
		
	}
	
	
	/**
	 * 左侧动画结束监听 
	 */
	static  class AnimationToLefgListener implements Animation.AnimationListener{

		private View mView;
		private int padLeftOrRight; //左右padding
		private int paddingTop; //top padding值
		private boolean isWindowShow;
		
		/**
		 * 左侧动画结束构造函数 
		 * @param view
		 * @param left  左padding 
		 * @param top top padding值
		 */
		public AnimationToLefgListener(View view,int left,int top) {
			mView=view;
			padLeftOrRight=left;
			paddingTop=top;
		}
		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Same ordering: clear the held transform before relocating, so the offset isn't
			// applied twice.
			mView.clearAnimation();
			setWidgetRelativeLocation(mView, padLeftOrRight, paddingTop, 0, 0);
			
		}
		
	}

}
