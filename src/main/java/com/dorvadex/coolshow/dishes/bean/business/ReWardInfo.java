/*
 * A reward passed from one user to another, with the amount given.
 */
package com.dorvadex.coolshow.dishes.bean.business;

public class ReWardInfo {

    public Long rewarder_user_id;//给出赞扬的用户ID
    public Long rewardee_user_id;//被赞扬的用户ID
    public Integer reward_bakers;// 赞扬值

}
