// Stand-in for the app maker's ad SDK: ad slots of the main tabs.
package com.viterbi.basecore;

public enum BaseCoreKeys {
    TWO_MAIN, THREE_MAIN
}
