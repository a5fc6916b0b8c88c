// Stand-in for the app maker's base library: marker interface for views.
package com.viterbi.common.base;

public interface BaseView {
}
