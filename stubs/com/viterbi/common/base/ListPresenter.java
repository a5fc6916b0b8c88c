// Stand-in for the app maker's base library: presenter type of list screens.
package com.viterbi.common.base;

public interface ListPresenter extends BasePresenter {
}
