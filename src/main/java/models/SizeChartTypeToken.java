package models;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import sizechart.SizeChart;

/**
 * The type of a size chart list, for Gson.
 */
public class SizeChartTypeToken extends TypeToken<ArrayList<SizeChart>> {
}
