/*
 * Statistics chart cell that loads its chart from the owner row's stats datacenter. It handles
 * zoom in one of three ways: local downsampling, a cached series, or an async graph request.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stats;

public abstract class StatsGraphCell extends ChartCell {
    public final ExpandableRow owner;
    public final int account;

    public StatsGraphCell(ExpandableRow expandableRow, Context context, int account, int type, AnimatedBadge animatedBadge) {
        super(context, type, animatedBadge, null);
        this.owner = expandableRow;
        this.account = account;
    }

    @Override
    public final void loadData(ChartData chartData) {
        ExpandableRow owner = this.owner;
        // The stats key and stats_dc both come from the owner, so the owner's chatInfo must be set
        // before loading.
        int statsKey = ExpandableRow.getStatsKey(owner);
        int statsDc = owner.chatInfo.stats_dc;
        ChartData data = this.data;
        // The callback captures this cell's current data, not the chartData passed in.
        ChartLoadCallback callback = new ChartLoadCallback(owner, data, (byte) 1);
        chartData.load(this.account, statsKey, statsDc, callback);
    }

    @Override
    public final void onZoom() {
        // Any positive activeZoom blocks zooming, including the click below.
        if (this.data.activeZoom > 0) {
            return;
        }
        performClick();
        ChartView chartView = this.chartView;
        // When the controller has zooming off, nothing more happens, though performClick has
        // already run.
        if (chartView.controller.zoomEnabled) {
            long selectedDate = chartView.getSelectedDate();
            ChartData chartData = this.data;
            // chartType 4 zooms locally by building a DownsampledSeries around the selected date,
            // with no request sent.
            if (this.chartType == 4) {
                chartData.zoomSeries = new DownsampledSeries(chartData.series, selectedDate);
                updateData(false);
                return;
            } else if (chartData.zoomToken == null) {
                return;
            } else {
                this.owner.resetSelection();
                // The cache key joins token and date: token t with date 42 gives t_42, so each
                // date has its own cached series.
                String str = this.data.zoomToken + "_" + selectedDate;
                SeriesSource seriesSource = (SeriesSource) this.owner.graphCache.get(str);
                if (seriesSource != null) {
                    this.data.zoomSeries = seriesSource;
                    updateData(false);
                    return;
                }
                TL_stats.TL_loadAsyncGraph graph = new TL_stats.TL_loadAsyncGraph();
                graph.token = this.data.zoomToken;
                // x and flag bit 1 are sent only for a nonzero date.
                if (selectedDate != 0) {
                    graph.x = selectedDate;
                    graph.flags |= 1;
                }
                SettingsProtoWriter settingsProtoWriter = new SettingsProtoWriter();
                // The writer is stored as the owner's pending request, and its level records this
                // cell's adapter position.
                this.owner.pendingRequest = settingsProtoWriter;
                settingsProtoWriter.level = this.owner.listView.getChildAdapterPosition(this);
                chartView.controller.setLoading(true, false);
                int account = this.account;
                int requestId = ConnectionsManager.getInstance(account).sendRequest(graph,
                        new GraphRequestCallback(this, str, settingsProtoWriter, (byte) 19), null, null, 0,
                        this.owner.chatInfo.stats_dc, 1, true);
                ConnectionsManager.getInstance(account).bindRequestToGuid(requestId, ExpandableRow.getClassGuid(this.owner));
            }
        }
    }

    @Override
    public final void onClose() {
        this.owner.resetSelection();
    }
}
