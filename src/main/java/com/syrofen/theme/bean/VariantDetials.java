package com.syrofen.theme.bean;

import java.io.Serializable;

/** One variant of a product (size, colour...): its own product id, title and price; "1" marks the default one. */
public class VariantDetials implements Serializable {
    public String cube_id;
    public String title;
    public String discounted_price;
    public String is_default;
}
