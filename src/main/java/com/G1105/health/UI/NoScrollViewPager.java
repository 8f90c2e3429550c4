/*
 * A ViewPager whose swipe paging stays off until setPagingEnabled(true) is called. While paging is
 * off it neither intercepts nor handles touches, so its child views still receive them.
 */
package com.G1105.health.UI;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{ 
	private boolean isPagingEnabled =false; 
	public NoScrollViewPager(Context context, AttributeSet attrs) { 
	        super(context, attrs); 
	    } 
	    
	    private float mPosX;  
	  private float mPosY;  
		  
	   private float mCurrentPosX;  
		  
	    private float mCurrentPosY;  
		  
	    @Override  
	    public boolean onTouchEvent(MotionEvent ev) {  
	            return isPagingEnabled?super.onTouchEvent (ev):false ;  
	     }  
	    
	    @Override  
	    public boolean onInterceptTouchEvent(MotionEvent ev) {  
	        
	            // Returning false here leaves touch events with the child views instead of letting
	            // the pager claim a drag.
	            return isPagingEnabled?super.onInterceptTouchEvent(ev):false ;  
		     }  
	    
	    
	    public void setPagingEnabled(boolean b) {  
	         this. isPagingEnabled =b;  
	     }  
	}
