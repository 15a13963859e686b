/*
 * Wraps the community HTTP endpoints for classrooms, subjects, replies, likes, activities and the
 * community page. Each method builds a URL from an endpoint path plus positional arguments with
 * ApiUrls.buildUrl and passes it to HttpClient with the caller's callback and tag. Reads use GET
 * with their parameters in the URL. Writes serialize a bean to JSON with StringUtils.toJson and
 * POST it. Results reach the callback as a PageBean for lists, a DataBean or ExtraBussinessBean
 * for single objects, and a BaseBean for the like call.
 */
package com.dorvadex.coolshow.community.service;

import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.coolshow.community.bean.bussiness.CommunityPageInfo;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

public class SubjectApi {
    private SubjectApi() {
    }

    /**
     * Set by getInstance on first use; the class keeps no other state.
     */
    private static SubjectApi instance;

    /**
     * Creates the instance lazily when none is stored and returns the stored one after that; the
     * private constructor sends callers through here.
     */
    public static SubjectApi getInstance() {
        if (instance == null) {
            synchronized (SubjectApi.class) {
                instance = new SubjectApi();
            }
        }
        return instance;
    }

    public void getClassRoomList(ResponseCallback<PageBean<ClassRoomBean>> callback,
                                 int categoryId, long sinceId, int pageIndex, Object tag) {
        // buildUrl takes its arguments by position, so the order categoryId, sinceId, pageIndex
        // decides the request; reordering them still compiles but changes the query.
        String url = ApiUrls.buildUrl("classroom/getlist",
                categoryId, sinceId, pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getTopSubjects(ResponseCallback<PageBean<SubjectDetailsInfo>> callback, int pageIndex, Object tag) {
        // Unlike getTopSubjectList, this sends only the page index, with no page size and no user
        // id.
        String url = ApiUrls.buildUrl("subject/gettoplist", pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getMySubjects(ResponseCallback<PageBean<SubjectDetailsInfo>> callback, long sinceId, int pageIndex,
                              Object tag) {
        // Precondition: BaseApplication.currentUser is non-null. The logged-in user's id goes before
        // sinceId in the URL.
        String url = ApiUrls.buildUrl("subject/getmylist", BaseApplication.currentUser.yb_user_id, sinceId, pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getReplies(ResponseCallback<PageBean<SubjectDetailsInfo>> callback, long parentId, long subjectId,
                           long sinceId, int pageIndex, Object tag) {
        // parentId goes before subjectId; both are longs, so swapping them compiles but asks for
        // different replies.
        String url = ApiUrls.buildUrl("subject/getreplylist", parentId, subjectId, sinceId, pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getSubjectInfo(ResponseCallback<DataBean<SubjectDetailsInfo>> callback, long subjectId, Object tag) {
        // Reads the current user's id through AppUtils.getUserId() instead of reading
        // BaseApplication.currentUser here.
        String url = ApiUrls.buildUrl("subject/getSubjectInfo", subjectId, AppUtils.getUserId());
        HttpClient.get(url, callback, tag);
    }

    public void createSubject(ResponseCallback<DataBean<SubjectBean>> callback, SubjectBean subjectBean, Object tag) {
        // Write calls send the bean as a JSON POST body, and only the bare path goes through
        // buildUrl.
        String bodyText = StringUtils.toJson(subjectBean);
        String url = ApiUrls.buildUrl("subject/create");
        HttpClient.post(url, bodyText, callback, tag);
    }

    public void replySubject(ResponseCallback<ExtraBussinessBean<SubjectReplyBean>> callback, SubjectReplyBean replyBean, Object tag) {
        // The callback is typed ExtraBussinessBean rather than DataBean, so the reply result comes
        // back in that wrapper.
        String bodyText = StringUtils.toJson(replyBean);
        String url = ApiUrls.buildUrl("subject/reply");
        HttpClient.post(url, bodyText, callback, tag);
    }

    public void likeSubject(ResponseCallback<BaseBean> callback, UserSNSBean userSNSBean, Object tag) {
        // SubjectDetailHolder.likeTopic fills yb_user_id, is_like and subject_id, and
        // SubjectDetailLikeCallback checks the BaseBean answer with isSuccess.
        String bodyText = StringUtils.toJson(userSNSBean);
        String url = ApiUrls.buildUrl("sns/likesubject");
        HttpClient.post(url, bodyText, callback, tag);
    }

    public void getCommunityPageInfo(ResponseCallback<DataBean<CommunityPageInfo>> callback, Object tag) {
        String url = ApiUrls.buildUrl("community/getpageinfo");
        HttpClient.get(url, callback, tag);
    }

    public void getSubjectPage(ResponseCallback<PageBean<SubjectDetailsInfo>> callback, int pageSize, long sinceId,
                               int pageIndex, Object tag) {
        // The order is pageSize, sinceId, pageIndex; getSubjectListSorted puts the user id between
        // pageSize and sinceId.
        String url = ApiUrls.buildUrl("subject/list", pageSize, sinceId, pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getTopSubjectList(ResponseCallback<PageBean<SubjectDetailsInfo>> callback, int pageSize, Object tag) {
        // As in getSubjectListSorted, the user id follows pageSize.
        String url = ApiUrls.buildUrl("subject/getTopSubjectList", pageSize, AppUtils.getUserId());
        HttpClient.get(url, callback, tag);
    }

    public void getActivityList(ResponseCallback<PageBean<ActivityBean>> callback, long sinceId, int pageIndex,
                                Object tag) {
        // Uses the same sinceId and pageIndex paging pair as the other list calls, with no
        // category or user.
        String url = ApiUrls.buildUrl("activity/getlist", sinceId, pageIndex);
        HttpClient.get(url, callback, tag);
    }

    public void getSubjectListSorted(ResponseCallback<PageBean<SubjectDetailsInfo>> callback,
                                     int pageSize, long sinceId, int pageIndex, Object tag) {
        // The user id sits between pageSize and sinceId, so the buildUrl order differs from the
        // parameter order.
        String url = ApiUrls.buildUrl("subject/getSubjectList", pageSize, AppUtils.getUserId(), sinceId,
                pageIndex);
        HttpClient.get(url, callback, tag);
    }
}
