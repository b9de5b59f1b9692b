/*
 * Line search tab. The user types a bus line name: with an empty box the fragment shows a
 * recent-history panel, otherwise it posts the name to the server and lists the matching lines in
 * a result panel. Choosing a row in either panel moves that line to the front of the in-memory
 * history and opens BusQuery_LiveBus with its name and id. While the fragment is resumed, history
 * lives in historyList: onResume loads it from LineHistoryDao and empties the store, and onPause
 * writes it back. The result panel is bound once to busLines, which each response refills in
 * place.
 */
package com.welvitor.jining.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvinex.EditTextBlueWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.welvitor.jining.BaseFragment;
import com.welvitor.jining.FeedbackActivity;
import com.welvitor.jining.R;
import com.welvitor.jining.bus.listview.BusLineView;
import com.welvitor.jining.bus.listview.HistoryListView;
import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.listener.LoadingListener;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.resultobj.BusLineListInfo;
import com.welvitor.jining.util.http.resultobj.BusLineListResult;
import com.welvitor.jining.util.http.resultobj.NameSourceModel;
import com.welvitor.jining.util.store.DatabaseManager;
import com.welvitor.jining.util.store.LineHistoryDao;
import com.welvitor.jining.util.view.DialogHelper;

import java.util.ArrayList;

import okhttp3.Call;

public class BusQuery_Line extends BaseFragment{

	private HistoryListView historyPanel;
	private BusLineView resultPanel;

	private EditTextBlueWithDel lineEdit;
	private Button queryButton;
	private LinearLayout queryArea;
	private ArrayList<NameSourceModel> historyList;
	private LineHistoryDao historyStore;
	private LoadingListener loadingListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		busLines=new ArrayList<BusLineListInfo>();
		historyStore=DatabaseManager.getInstance().getLineHistoryDao();
		// The hosting activity must implement LoadingListener or this cast throws
		// ClassCastException; busLines is created here, before onCreateView binds it to the result
		// panel.
		loadingListener=(LoadingListener)activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout params declared on the root of busquery_line_layout
		// are not applied.
		View view = inflater.inflate(R.layout.busquery_line_layout, null);
		initView(view);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
        
		// initData replaces historyList, so the panel is bound again to the new list afterwards;
		// historyPanel already exists because onCreateView runs before onResume.
		initData();
		historyPanel.bindData(historyList, historyClickListener, getString(R.string.busquery_history_record));
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Writes the in-memory list back, because initData emptied the store when this fragment
		// resumed.
		saveHistory();
		
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDetach() {
    		
		super.onDetach();
	}
	
	@Override
	public void onDestroy() {
    		
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
    		
		super.onDestroyView();
	}

	@Override
	public void initView(View view) {
		TextView tView=(TextView)view.findViewById(R.id.app_left_textview);
    	tView.setVisibility(View.GONE);
    	
    	TextView titleTextView=(TextView)view.findViewById(R.id.app_title_textview);
    	titleTextView.setText(getString(R.string.function_realtimebus_name));
    	
	    TextView btView=(TextView)view.findViewById(R.id.app_right_textview);
    	btView.setText(getString(R.string.feedback));
    	btView.setOnClickListener(clickListener);
    	// Hidden, but still wired to clickListener, which opens FeedbackActivity.
    	btView.setVisibility(View.GONE);
    	
    	
		lineEdit=(EditTextBlueWithDel)view.findViewById(R.id.busquery_line_edit);
		lineEdit.setHint(getResources().getString(R.string.busquery_line_hint));
		queryButton=(Button)view.findViewById(R.id.busquery_line_button);
		
		queryArea=(LinearLayout)view.findViewById(R.id.busquery_queryarea);
		
		historyPanel=new HistoryListView(getActivity());
		resultPanel=new BusLineView(getActivity());
		
		queryArea.addView(historyPanel.getView());
		queryArea.addView(resultPanel.createView());
	
		// The panel keeps this list instance; responses clear and refill busLines instead of
		// replacing it, so this binding stays valid.
		resultPanel.bindData(busLines,resultClickListener);
		
		queryButton.setOnClickListener(clickListener);
		lineEdit.addTextWatcher(textWatcher);
		
		// Sets the initial panel visibility; if the box already holds text when the view is
		// created, this also starts a query.
		onQueryChanged();
	}

	@Override
	public void initLayout() {
		
	}

	@Override
	public void initWidgets() {
		
		
	}

	@Override
	public void initData() {
		// loadAll may return null; that case becomes an empty list below.
		historyList=historyStore.loadAll();
		
		// A snapshot of the loaded history; clicks index historyList, the list the panel shows.
		historyNames=new ArrayList<NameSourceModel>();
		if (historyList != null) {
		historyNames.addAll(historyList);
    	}else{
    		historyList=new ArrayList<NameSourceModel>();
    	}
		
		// The store is emptied after loading, and saveHistory in onPause reinserts the whole list,
		// so rows are not doubled across pause and resume cycles.
		historyStore.deleteAll(); 
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initExtra() {
		
	}
	
	public void saveHistory(){
		historyStore.insertAll(historyList);
	}
	
	private void onQueryChanged() {
		// Only an empty string shows history without a request; any other text, even spaces alone,
		// sends a query.
		if ("".equals(lineEdit.getEditTextString())) {
			resultPanel.setRootVisible(false);
			historyPanel.setVisible(true);
		} else {
			historyPanel.setVisible(false);
			resultPanel.setRootVisible(true);
			
			queryBusLines();
		}
	}
	
	private void queryBusLines() {
		 // Each showLoading here is matched by hideLoading in both onError and onResponse, called
		 // before the destroyed check.
		 loadingListener.showLoading();
		 // serverUrl is set only by AppConfig.switchEnvironment, which must have run with a
		 // recognized name before this request.
		 final String url=AppConfig.serverUrl+"api/BusInfoService/queryBusLines.json";
		 // Tagged with this fragment object, so cancelling by that tag in OkHttpUtils drops this
		 // request.
		 OkHttpUtils.post()
					.url(url).tag(this)
					.addParams("BUS_LINE_NAME", lineEdit.getEditTextString())
					.build()
					.execute(new GenericsCallback<BusLineListResult>(
							new GsonResponseParser()) {

						@Override
						public void onError(
								Call call,
								Exception e, int id) {
							loadingListener.hideLoading();
							// like a result, a failure arriving after the fragment is gone is not shown
							if (BusQuery_Line.this.destroyed) {
								return;
							}
							DialogHelper.showMessage(
									getActivity(),
									getString(R.string.no_network_message2));

						}

						@Override
						public void onResponse(BusLineListResult response, int id) {
							loadingListener.hideLoading();
							// results arriving after the fragment is gone are ignored
							if (!BusQuery_Line.this.destroyed) {
								final ArrayList<BusLineListInfo> foundLines = response.getBusLines();
								// A null list and an empty list are both treated as no match.
								if (foundLines != null && foundLines.size() > 0) {
									busLines.clear();
									resultPanel.setWarnTipVisible(false);
									busLines.addAll(foundLines);
									resultPanel.updateData(busLines);
								} else {
									busLines.clear();
									resultPanel.updateData(busLines);
									resultPanel
											.setWarnTipVisible(true);

									Button retryButton = resultPanel
											.getWarnTipButton();
									if (retryButton != null) {
										// The retry sends the box's current text, which may differ
										// from the text of the search that found nothing.
										retryButton.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(
													View v) {
												resultPanel
														.setRootVisible(true);
												queryBusLines();
											}
										});
									}
								}
							}

						}
					});
	}
	
	/**
	 * Keeps historyList most-recent-first with at most 10 entries, matched by name only. A name
	 * already present is removed and the new model, with its id, goes to the front; a new name is
	 * prepended, after index 9 is dropped if the list is full. Example: with ten entries A..J,
	 * adding K drops J and gives K, A..I; adding C instead gives C, A, B, D..J.
	 */
	private void addHistory(NameSourceModel model){
		boolean found=false;
		int i;
    	// If no name matches, the loop ends with i equal to the list size; i is used as an index
    	// only when found is true.
    	for(i=0;i<historyList.size();i++){
    		if(historyList.get(i).getName().equals(model.getName())){
    			found=true;
    			break;
    		}
    	}
    	if(historyList.size()<10){
    		if(found){
    			historyList.remove(i);
    			historyList.add(0,model);
    		}else{
    			historyList.add(0,model);
    		}
    	}else{
    		if(found){
    			historyList.remove(i);
    			historyList.add(0,model);
    		}else{
    			historyList.remove(9);
    			historyList.add(0,model);
    		}
    	}
	}
	

	private View.OnClickListener clickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.app_right_textview:
				Intent intent=new Intent(getActivity(),FeedbackActivity.class);
				startActivity(intent);
				break;
			// Pressing query re-evaluates the text: empty shows history, anything else searches.
			case R.id.busquery_line_button:
				onQueryChanged();
				break;
			}
		}};
	
		private ArrayList<NameSourceModel> historyNames;
		/**
		 * The single instance created in onAttach and shared with resultPanel.
		 */
		private ArrayList<BusLineListInfo> busLines;
		private TextWatcher textWatcher=new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only clearing the box reacts here; other edits wait for the query button.
				if (s.length() == 0) {
					onQueryChanged();
				}
			}
		};
		
		private AdapterView.OnItemClickListener historyClickListener=new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The position indexes historyList, the list the panel shows (a row deleted there is gone from it).
				String name=historyList.get(position).getName().toString();
				// The id comes from the stored history entry, so it is the one saved when this
				// line was last chosen.
				String lineId=historyList.get(position).getid();
				lineEdit.setText(name);
				Bundle bundle=new Bundle();
				NameSourceModel n=new NameSourceModel();
				n.setName(name);
				n.setid(lineId);
				// Stores a fresh model with the same name and id, which moves this line to the
				// front of the history.
				addHistory(n);
				bundle.putString("line_name", name);
				bundle.putString("line_id",lineId);
				Intent intent=new Intent(getActivity(),BusQuery_LiveBus.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		};
		
		private AdapterView.OnItemClickListener resultClickListener=new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Bundle bundle=new Bundle();
				// position indexes busLines, the same list the result panel was bound to.
				String name=busLines.get(position).getBusLineName();
				String lineId=busLines.get(position).getBusLineId();
				NameSourceModel n=new NameSourceModel();
				n.setName(name);
				n.setid(lineId);
				addHistory(n);
				bundle.putString("line_name", name);
				bundle.putString("line_id",lineId);
				Intent intent=new Intent(getActivity(),BusQuery_LiveBus.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		};

}
