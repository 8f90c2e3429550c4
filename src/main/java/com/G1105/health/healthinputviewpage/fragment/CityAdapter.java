/*
 * Wheel adapter that shows each array entry as one wheel item, with the item count taken from the
 * array's length.
 */
package com.G1105.health.healthinputviewpage.fragment;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮的文字适配器。保存数组的引用，取值时才读数组，所以数组可以在设置适配器之后再填充。
 */
public class CityAdapter extends AbstractWheelTextAdapter {
	private String[] items;

	public CityAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// The array must not be null; its length is read on every call.
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index];
	}
}
