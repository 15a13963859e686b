/*
 * Clickable span for an author name. Tapping it builds a UserBean from the stored id and nickname
 * and opens OtherAuthorActivity with that bean, using the context given at construction. While
 * drawing, the name is shown in bold black.
 */
package com.dorvadex.coolshow.dishes.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;

/**
 * 自定义点击作者效果的Span类
 */
public class AuthorClickSpan extends ClickableSpan {
  private String nickname;
  private Context context;

  private long userId;

  public AuthorClickSpan(String nickname, long userId, Context context) {
    this.nickname = nickname;
    this.context = context;
    this.userId = userId;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    UserBean userBean = new UserBean();
    userBean.yb_user_id = this.userId;
    userBean.nickname = this.nickname;
    intent.setClass(this.context, OtherAuthorActivity.class);
    // The bean travels under this fixed extra key, so any code that reads the author from the
    // intent has to use the same key.
    intent.putExtra("DIHE_AUTHOR", userBean);
    this.context.startActivity(intent);
  }

  /**
   * 更改作者名称颜色,加粗,并去除链接功能
   */
  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(Color.BLACK);
    ds.setFakeBoldText(true);
  }
}
