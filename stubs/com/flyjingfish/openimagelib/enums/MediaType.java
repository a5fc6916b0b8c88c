// Stand-in for the OpenImage library (com.flyjingfish.openimagelib): the kind of a shown item.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
