/*
 * Response holding a category's display name and its integer item ids.
 */
package com.welrino.welrino.data.api_models;

public class ResultCategoryResponse {
    public String display_name;
    public int[] items;
}
