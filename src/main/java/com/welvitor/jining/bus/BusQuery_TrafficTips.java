/*
 * Lists traffic alerts fetched from the server in pages of ten, with pull-down refresh and
 * load-more. onCreateView builds the paging state and adapter, then initView binds them to the
 * list before the first loadTraffic call. Each response either replaces or extends trafficList,
 * according to the refreshing flag and the current page index, then advances the page counter. The
 * stopped flag set in onStop keeps late responses from updating the screen. Loading indicators are
 * delegated to the host activity, which must implement LoadingListener.
 */
package com.welvitor.jining.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.BaseFragment;
import com.welvitor.jining.FeedbackActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.adapter.TrafficInfoAdapter;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.listener.LoadingListener;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.requestobj.PagingInfo;
import com.welvitor.jining.util.http.resultobj.TrafficInfoInfo;
import com.welvitor.jining.util.http.resultobj.TrafficInfoInfoResult;
import com.welvitor.jining.util.view.DialogHelper;
import com.welvitor.jining.view.PullRefreshListViewEx;

import java.util.ArrayList;

import okhttp3.Call;

public class BusQuery_TrafficTips extends BaseFragment implements PullRefreshListViewEx.OnRefreshListener {

	private ArrayList<TrafficInfoInfo> trafficList = new ArrayList<TrafficInfoInfo>();
	private PullRefreshListViewEx listView;
	private TrafficInfoAdapter adapter;

	private PagingInfo paging;
	private Context context;
	private LoadingListener host;
	// 页面停止后为 true，不再处理返回结果
	private boolean stopped = false;
	// 下拉刷新中为 true
	private boolean refreshing = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement
		// LoadingListener.
		this.host = (LoadingListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_traffic_info, null);
		context = getActivity();
		//加载paging 和 adapter
		initPagingAndAdapter();

		// 初始化一些组件
		initView(view);


		// 加载交通路况数据
		loadTraffic(paging.getPageIndex());

		return view;
	}

	/**
	 * Must run before initView, which hands this adapter to the list view.
	 */
	private void initPagingAndAdapter() {
		paging = new PagingInfo();
		paging.setPageSize(10);
		// The adapter is built over trafficList itself, which later code clears and refills in
		// place.
		adapter = new TrafficInfoAdapter(context, trafficList);
	}

	@Override
	public void initView(View view) {
		listView = (PullRefreshListViewEx) view.findViewById(R.id.trafic_info_list);
		listView.setPullDownRefreshFlag(true);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(this);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		view.findViewById(R.id.app_left_textview).setVisibility(View.GONE);
		TextView titleText = (TextView) view.findViewById(R.id.app_title_textview);
		titleText.setText(getString(R.string.function_realtimebus_name));
		TextView rightView= (TextView) view.findViewById(R.id.app_right_textview);
		rightView.setText(getString(R.string.feedback));// 意见反馈
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(feedbackClickListener);
	}

	private View.OnClickListener feedbackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.app_right_textview: {
					Intent intent = new Intent(BusQuery_TrafficTips.this.getActivity(), FeedbackActivity.class);
					startActivity(intent);
					break;
				}
				default:
					break;
			}
		}
	};



	private void loadTraffic(int pageIndex) {
		// 显示加载框
		host.showLoading();

		String url = AppConfig.serverUrl + "api/findTrafficAlets.json";
		OkHttpUtils
				.post()
				.url(url)
				.tag(this)
				.addParams("pageIndex", String.valueOf(pageIndex))
				.addParams("pageSize", String.valueOf(paging.getPageSize()))
				.build()
				.execute(new GenericsCallback<TrafficInfoInfoResult>(new GsonResponseParser()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// 隐藏加载框
						host.hideLoading();
						//调用listview的刷新完毕，下拉刷新和加载更多才能再次进行
						listView.onRefreshComplete();
						//如果页面已停止，则不再提示
						if (stopped)
							return;
						DialogHelper.showMessage(getActivity(), getString(R.string.no_network_message2));
					}

					@Override
					public void onResponse(TrafficInfoInfoResult response, int id) {
						//如果页面已停止，则不执行后面的代码
						if (stopped)
							return;

						host.hideLoading();

						if ( response.getsuccess() )
						{
							// 当有数据信息
							if ( response.getdataList() != null && !response.getdataList().isEmpty())
							{
								//下拉刷新时，先清除所有数据
								if(refreshing){
									trafficList.clear();
									trafficList.addAll(response.getdataList());
									refreshing = false ;
								}
								else{
									// 第一页的时候，清空 list 集合
									if ( paging.getPageIndex() == 1 )
										trafficList.clear();

									// Later pages are appended: with pages of ten, trafficList
									// holds twenty items after the second successful response.
									for ( TrafficInfoInfo obj : response.getdataList() )
									{
										trafficList.add(obj);
									}
								}

								adapter.updateData(trafficList);
							}
						}
						else
						{
							if ( paging.getPageIndex() == 1 )  // 第一页的时候，返回空数据提示
							{
								// 清空交通数据
								trafficList.clear();
								adapter.updateData(trafficList);

								DialogHelper.showMessage(context, getString(R.string.traffic_info_empty));
							}
							else // 不是第一页的时候，返回空数据提示
							{
								Toast.makeText(context, R.string.no_more_traffic_info, Toast.LENGTH_LONG).show();
							}
						}

						// 增长页数值
						paging.addPageIndex();

						//调用listview的刷新完毕
						listView.onRefreshComplete();

					}
				});

	}

	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	public void onStop() {
		// Set before super.onStop so callbacks arriving after this point skip their UI updates.
		stopped = true;
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		paging = null;
		super.onDestroy();
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onReleaseResources() {

	}

	@Override
	public void onDataLoaded() {

	}

	@Override
	public void onEmptyState() {

	}

	@Override
	public void onErrorState() {

	}

	@Override
	public void onLoadMore() {
		// Clearing the flag here keeps appended pages from replacing the list if an earlier
		// refresh never returned data.
		refreshing  = false ;
		loadTraffic(paging.getPageIndex());
	}

	@Override
	public void onRefresh() {
		// Refresh requests page 1 explicitly; the counter is reset with clearPageIndex and then
		// advanced by the response before the next load-more.
		refreshing = true;
		paging.clearPageIndex();

		loadTraffic(1);
	}
}
