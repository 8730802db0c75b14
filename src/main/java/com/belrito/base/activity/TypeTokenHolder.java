package com.belrito.base.activity;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * The type of the customiser's option list, for Gson; each option stays a JSON object.
 */
public class TypeTokenHolder extends TypeToken<ArrayList<JsonObject>> {
    public TypeTokenHolder(CustomizeProductDetailActivity.OptionCallback callback) {
    }
}
