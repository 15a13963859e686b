/*
 * Lists topic detail rows and makes a SubjectItemHolder for each. It also holds the state those
 * holders read: the comment click listener and the topic whose author may edit.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Context;

import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.DefaultAdapter;
import com.dorvadex.yibaker.helper.BaseClickCallback;

import java.util.List;

public class SubjectListAdapter extends DefaultAdapter<SubjectDetailsInfo> {

	public SubjectListAdapter(Context context, List<SubjectDetailsInfo> subjects) {
		super(context, subjects);
	}

	/**
	 * May stay null, and holders then ignore comment taps.
	 */
	BaseClickCallback listener;
	/**
	 * Must be set before rows bind, since each row compares its author with this topic's author.
	 */
	SubjectDetailsInfo currentSubject;
	public BaseClickCallback getListener() {
		return listener;
	}

	public void setListener(BaseClickCallback listener) {
		this.listener = listener;
	}

	@Override
	protected BaseHolder<SubjectDetailsInfo> getHolder(int viewType) {
		return new SubjectItemHolder(this);
	}

	public void setCurrentSubject(SubjectDetailsInfo currentSubject) {
		this.currentSubject = currentSubject;
	}
}
