package com.welvitor.jining;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welvitor.jining.config.AppConfig;
import com.welvitor.jining.util.http.GsonResponseParser;
import com.welvitor.jining.util.http.requestobj.FeedbackParameters;
import com.welvitor.jining.util.http.resultobj.ServerResultObj;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 意见反馈：填写内容和邮箱，提交到服务器，显示服务器返回的消息；返回键关闭。
 */
public class FeedbackActivity extends BaseActivity {

	/** 反馈类型：意见建议 */
	private static final String QA_TYPE = "1";

	private EditText contentEdit;
	private EditText emailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViewById(R.id.app_left_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.app_title_textview)).setText(getString(R.string.feedback));
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		emailEdit = (EditText) findViewById(R.id.feedback_email_edit);
		findViewById(R.id.feedback_submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit(new FeedbackParameters(getPackageName(), QA_TYPE,
						contentEdit.getText().toString(), emailEdit.getText().toString()));
			}
		});
	}

	private void submit(FeedbackParameters params) {
		showLoading();
		OkHttpUtils.post()
				.url(AppConfig.serverUrl + params.getInterfaceAddress())
				.tag(this)
				.addParams("appCode", params.getAppCode())
				.addParams("qaType", params.getQaType())
				.addParams("content", params.getContent())
				.addParams("email", params.getEmail())
				.build()
				.execute(new GenericsCallback<ServerResultObj>(new GsonResponseParser()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						hideLoading();
						Toast.makeText(FeedbackActivity.this, R.string.no_network_message2, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(ServerResultObj response, int id) {
						hideLoading();
						if (destroyed) {
							return;
						}
						Toast.makeText(FeedbackActivity.this, response.getmessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onDestroy() {
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}
}
