package com.syrofen.models;

import java.util.ArrayList;

/** Counts on posts: expressions by id and comments. */
public class PostCount {
    public ArrayList<ExpressionCount> expression = new ArrayList<>();
    public int comments;
}
