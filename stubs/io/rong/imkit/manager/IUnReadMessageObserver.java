// Stand-in for RongCloud IMKit/IMLib, old API (not served by any registry): told the number of unread messages.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
