/*
 * Holds a SubjectBean together with an int event type.
 */
package com.dorvadex.coolshow.community.service;

import com.dorvadex.coolshow.community.bean.SubjectBean;

public class SubjectSummary {
    public SubjectBean subject;
    public int eventType;
}
