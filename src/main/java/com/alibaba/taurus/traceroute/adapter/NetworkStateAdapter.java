/*
 * Renders the rows of a diagnosis pass and picks a view holder from each model's type. Type 1
 * shows device text, type 2 shows one host's ping state and latency grade, and type 3 sums up all
 * results and offers retry. getItemType and onCreateItem use the same three codes, and onBindItem
 * dispatches by holder class. A retry click on the summary row goes to the OnRetryListener that
 * the fragment sets, which restarts the pass.
 */
package com.alibaba.taurus.traceroute.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.dinggov.ui.widget.IconFontImageView;
import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo;
import com.alibaba.taurus.traceroute.model.NetworkStateModel;
import com.alibaba.taurus.uikit.widget.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.R;
import unnamed.BaseViewHolder;

public class NetworkStateAdapter extends BaseRecyclerAdapter<NetworkStateModel, BaseViewHolder> {

    /**
     * Set through setListener; while it is null, the retry button does nothing.
     */
    OnRetryListener listener;

    public NetworkStateAdapter(Context context) {
        super(context);
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemType(int position) {
        // Positions outside the item list fall back to the base adapter's view type.
        if (getItems() != null && position < getItems().size()) {
            return getItems().get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {
        if (holder instanceof StartViewHolder) {
            ((StartViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof ProcessViewHolder) {
            ((ProcessViewHolder) holder).bind(position, getItem(position));
        } else if (holder instanceof ResultViewHolder) {
            ((ResultViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public BaseViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 3 yields a null holder.
        BaseViewHolder baseViewHolder = null;
        if (viewType == 1) {
            baseViewHolder = new StartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_network_start, parent, false));
        } else if (viewType == 2) {
            baseViewHolder = new ProcessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_network_process, parent, false));
        } else if (viewType == 3) {
            baseViewHolder = new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_network_result, parent, false));
        }
        return baseViewHolder;
    }

    class StartViewHolder extends BaseViewHolder {
        TextView infoView;

        StartViewHolder(@NonNull View view) {
            super(view);
            infoView = view.findViewById(R.id.device_info_content);
        }

        public void bind(NetworkStateModel model) {
            if (model == null || model.getInfo() == null) {
                return;
            }
            infoView.setText(model.getInfo());
        }
    }

    class ProcessViewHolder extends BaseViewHolder {
        TextView contentView;
        TextView titleView;

        ProgressBar progressBar;

        IconFontImageView detailIcon;

        TextView stateTitle;
        TextView levelView;
        TextView wdView;

        ProcessViewHolder(@NonNull View view) {
            super(view);
            contentView = view.findViewById(R.id.device_info_content);
            titleView = view.findViewById(R.id.title_item);
            progressBar = view.findViewById(R.id.loadingProgressBar);
            detailIcon  = view.findViewById(R.id.more_detail);
            stateTitle = view.findViewById(R.id.state_title);
            levelView = view.findViewById(R.id.network_level);
            wdView = view.findViewById(R.id.network_wd);
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position, NetworkStateModel model) {
            // The position serves as the server number; row 0 is device info, so the first host
            // shows as 1.
            titleView.setText("" +  position);
            StringBuilder builder = new StringBuilder();
            if (model != null) {
                // While loading, only the spinner shows; the grade, wdView and detail icon are
                // hidden and the texts are cleared.
                if (model.isLoading()) {
                    progressBar.setVisibility(View.VISIBLE);
                    contentView.setText("");
                    stateTitle.setText("");
                    wdView.setVisibility(View.GONE);
                    levelView.setVisibility(View.GONE);
                    detailIcon.setVisibility(View.GONE);
                } else {
                    if (model.getPingResultInfo() != null) {
                        PingResultInfo pingResultInfo = model.getPingResultInfo();
                        progressBar.setVisibility(View.GONE);
                        // Details start collapsed; the detail icon toggles contentView and swaps
                        // the down and up icons.
                        contentView.setVisibility(View.GONE);
                        levelView.setVisibility(View.VISIBLE);
                        detailIcon.setVisibility(View.VISIBLE);
                        stateTitle.setText("服务器" + position + "状态:");
                        // Grades by average latency in ms: below 0 abnormal, 0 no network, up to
                        // 100 good, up to 200 fair, up to 400 poor, above 400 very poor; 150 ms,
                        // for example, gets the fair label.
                        if (pingResultInfo.avg < 0) {
                            levelView.setText("异常");
                            levelView.setBackgroundResource(R.drawable.bg_network_timeout);
                        } else if (pingResultInfo.avg == 0) {
                            levelView.setText("无网络");
                            levelView.setBackgroundResource(R.drawable.bg_network_none);
                        } else if (pingResultInfo.avg > 0 && pingResultInfo.avg <= 100) {
                            levelView.setText("良好");
                            levelView.setBackgroundResource(R.drawable.bg_network_normal);
                        } else if (pingResultInfo.avg > 100 && pingResultInfo.avg <= 200) {
                            levelView.setText("一般");
                            levelView.setBackgroundResource(R.drawable.bg_network_low);
                        } else if (pingResultInfo.avg > 200 && pingResultInfo.avg <= 400) {
                            levelView.setText("较差");
                            levelView.setBackgroundResource(R.drawable.bg_network_low);
                        } else if (pingResultInfo.avg > 400) {
                            levelView.setText("极差");
                            levelView.setBackgroundResource(R.drawable.bg_network_timeout);
                        }

                        // Partial loss, strictly between 0 and 1, shows wdView; no loss or total
                        // loss hides it.
                        if (pingResultInfo.loss > 0 && pingResultInfo.loss < 1) {
                            wdView.setVisibility(View.VISIBLE);
                        } else {
                            wdView.setVisibility(View.GONE);
                        }
                        detailIcon.setIconFont(AppContextHolder.getContext().getString(R.string.taurus_v2_icon_down_line));
                        detailIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (contentView.getVisibility() == View.GONE) {
                                    detailIcon.setIconFont(AppContextHolder.getContext().getString(R.string.taurus_v2_icon_up_line));
                                    contentView.setVisibility(View.VISIBLE);
                                } else {
                                    detailIcon.setIconFont(AppContextHolder.getContext().getString(R.string.taurus_v2_icon_down_line));
                                    contentView.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Success rate is (1 - loss) * 100: five pings with loss 0.4 read five
                        // times at 60.00%.
                        builder.append(String.format("检测次数: %d次, 成功率 %.2f%%", pingResultInfo.count, (1 - pingResultInfo.loss) * 100)).append("\n");
                        // Latency lines appear only if some ping got through; a loss of 1 leaves
                        // just the count line.
                        if (pingResultInfo.loss < 1) {
                            builder.append(String.format("最快响应时间:%.2fms", pingResultInfo.min)).append("\n");
                            builder.append(String.format("最慢响应时间:%.2fms", pingResultInfo.max)).append("\n");
                            builder.append(String.format("平均响应时间:%.2fms", pingResultInfo.avg));
                        }
                        contentView.setText(builder.toString());
                    } else {
                        // A finished row without a result hides the spinner and shows blank text.
                        progressBar.setVisibility(View.GONE);
                        contentView.setText("");
                    }
                }
            }
        }
    }

    class ResultViewHolder extends BaseViewHolder {
        TextView deviceInfoContent;
        TextView deviceInfoContent2;
        View  retryView;

        ResultViewHolder(@NonNull View view) {
            super(view);
            retryView = view.findViewById(R.id.retry_trace);
            deviceInfoContent = view.findViewById(R.id.device_info_content);
            deviceInfoContent2 = view.findViewById(R.id.device_info_content2);
            // The click handler is wired once per holder and reads listener at click time, so a
            // listener set later still takes effect.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void bind(NetworkStateModel model) {
            if (model == null) {
                return;
            }
            List<PingResultInfo> pingResultInfos = model.getPingResultInfoList();
            if (pingResultInfos== null) {
                return;
            }
            int total = pingResultInfos.size();
            int noNetwork = 0;
            int error = 0;
            int good = 0;
            int shake = 0;
            // Partial loss counts as unstable before avg is checked; other results are sorted by
            // avg into no network (0), normal (above 0 up to 400) and error (above 400 or below
            // 0).
            for (PingResultInfo pingResultInfo : pingResultInfos) {
                if (pingResultInfo.loss > 0 && pingResultInfo.loss < 1) {
                    shake ++;
                    continue;
                }
                if (pingResultInfo.avg == 0) {
                    noNetwork ++;
                } else if ((pingResultInfo.avg > 0 && pingResultInfo.avg <= 100)
                           || (pingResultInfo.avg > 100 && pingResultInfo.avg <= 400)){
                    good ++;
                } else if (pingResultInfo.avg > 400 || pingResultInfo.avg < 0) {
                    error ++;
                }
            }
            // Abnormal is unstable plus error plus no network; for example, avg 50, avg 150 with
            // loss 0.4, and avg 500 give 3 in total, 1 normal and 2 abnormal.
            deviceInfoContent.setText(String.format("共诊断 %d 正常 %d 异常 %d ", total, good, shake + error + noNetwork));
            //网络不可用
            if (noNetwork == total) {
                deviceInfoContent2.setText("当前无网络连接,请检查你的网络后重试");
            } else if (shake > 0){
                deviceInfoContent2.setText("当前网络存不稳定,请稍后再试");
            } else if (error == total) {
                deviceInfoContent2.setText("当前网络存在异常，请检查是否已经连接网络并正常访问");
            } else {
                if (good == total) {
                    deviceInfoContent2.setText("当前网络一切正常");
                } else {
                    deviceInfoContent2.setText("当前网络存在异常，请检查是否已经连接网络并正常访问");
                }
            }
        }
    }

    /**
     * Implemented by TraceRouteFragment to restart a diagnosis pass from scratch.
     */
    public interface OnRetryListener {
        void onRetry();
    }
}
