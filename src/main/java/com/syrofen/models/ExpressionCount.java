package com.syrofen.models;

/** How many times one expression was given on the posts asked about. */
public class ExpressionCount {
    public String expressionId;
    public int count;
}
