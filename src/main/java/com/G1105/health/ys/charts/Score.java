/*
 * Public-field pair of a date label and an int score, read directly by HomeColumnar.
 */
package com.G1105.health.ys.charts;

//柱状图的一根柱子：日期和当天分数
public class Score {
	public String date;
	public int score;
}
