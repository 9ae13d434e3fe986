// Stand-in for the MVVM framework library's refresh layout binding adapters (not served by any registry).
package me.goldze.mvvmhabit.binding.viewadapter.swiperefresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** The SmartRefreshLayout adapters that the generated bindings call. */
public class ViewAdapter {

    /** Runs the command when the user pulls down to refresh. */
    public static void onRefreshCommand(SmartRefreshLayout layout, final BindingCommand onRefreshCommand) {
        layout.setOnRefreshListener(refreshLayout -> {
            if (onRefreshCommand != null) {
                onRefreshCommand.execute();
            }
        });
    }

    /** Ends the refresh and load-more animations once the view model is no longer refreshing. */
    public static void onRefreshCommand(SmartRefreshLayout layout, boolean refreshing) {
        if (!refreshing) {
            layout.finishRefresh();
            layout.finishLoadMore();
        }
    }

    /** Runs the command when the user pulls up at the end to load more. */
    public static void onOnLoadMoreCommand(SmartRefreshLayout layout, final BindingCommand onLoadMoreCommand) {
        layout.setOnLoadMoreListener(refreshLayout -> {
            if (onLoadMoreCommand != null) {
                onLoadMoreCommand.execute();
            }
        });
    }
}
