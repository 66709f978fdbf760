package com.quaneno;

import java.io.Serializable;

/**
 * A diet plan's day detail as AppSharedData keeps it (Gson reads the stored reply into it by field
 * name). No caller reads any of its members.
 */
public class Days implements Serializable {
}
