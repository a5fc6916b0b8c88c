// Stand-in for the app maker's ad SDK: pages reported on resume.
package com.viterbi.basecore;

public enum PageKey {
    HOME, MINE
}
