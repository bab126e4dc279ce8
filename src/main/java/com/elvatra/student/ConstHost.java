package com.elvatra.student;

import com.elvatra.mvpframework.XMeatUrl;

/**
 * api接口地址
 */
public final class ConstHost {
    /**
     * 200为成功 其余全部为失败判别
     */
    public static final int CURRENT_CODE = 200;
    /**
     * 测试数据地址
     */
    private static final String TEST_DATA_URL = "http://testserver.example:8084/hdqs/index.php/app/yycycling/roadbook";

    /**
     * ----------图片地址---------
     */
    /**
     * 图片地址前缀
     */
    public static final String IMAGE = ""+XMeatUrl.getHostUrl();
    /**
     * 上传文件地址前缀
     */
    public static final String UPLOAD = XMeatUrl.getHostUrl()+"/";
    /**
     * 上传图片
     */
    public static final String UPLOAD_IMAGE = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/upload_img.html";
    /**
     * 轮播图
     */
    public static final String BANNER_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/ad.html";
    /**
     * ---------课程类----------
     */
    /**
     * 课程列表
     */
    public static final String COURSE_LIST_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/getcoureselist.html";
    /**
     * 课程详情
     */
    public static final String COURSE_DETAILS_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/courses_detail.html";
    /**
     * 立即预约
     */
    public static final String COURSE_FOOTBALL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/coursessignup.html";
    /**
     * 搜索热词
     */
    public static final String GET_SHORT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/top_search.html";
    /**
     * ---------学员详情--------
     */
    /**
     * 学员详情
     */
    public static final String STUDENT_DETAILS_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/personal_page.html";
    /**
     * 添加收藏
     */
    public static final String ADD_COLLECT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/member_collect.html";
    /**
     * 取消收藏
     */
    public static final String CANCEL_COLLECT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/member_collect.html";
    /**
     * ---------课程订单---------
     * <p>
     * 获取订单列表
     */
    public static final String COURSE_ALL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/orderlist.html";

    /**------------发布--------------*/
    /**
     * 发布课程
     */
    public static final String PUSH_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/coursesposted.html";
    /**
     * 课程分类
     */
    public static final String COURSE_SORT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/getcouresecat.html";
    /**--------------老师列表---------------*/
    /**
     * 获取老师列表
     */
    public static final String STUDENT_LIST_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/my_teacher.html";

    /*---------会员中心-----------------*/
    /**
     * 会员详情
     */
    public static final String MY_INFO_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/member_information.html";
    /**
     * 绑定支付宝账号
     */
    public static final String BING_PAY_URL = XMeatUrl.getHostUrl () +"/index.php/app/yymember/binding_alipay.html";
    /**
     * 账户充值列表
     */
    public static final String MY_CASH_URL = XMeatUrl.getHostUrl () +"/index.php/app/yyapp/pay.html";
    /**
     * 账户充值   一条单
     */
    public static final String MY_ONE_CASH = XMeatUrl .getHostUrl()+"/index.php/app/yyfinance/recharge.html";
    /**
     * 更新用户数据
     */
    public static final String UPDATE_DATA_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_personal_data.html";
    /**
     * 获取账户余额
     */
    public static final String GET_PURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/balance.html";
    /**
     * 收入明细
     */
    public static final String INCOME_DETAILS_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/finance_record.html";
    /**
     * 我发布的课程列表
     */
    public static final String MY_PUSH_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/getcoureselist.html";
    /**
     * 获取申诉列表
     */
    public static final String COMPLAIN_LIST_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/complaints_list.html";
    /**
     * 删除申诉
     */
    public static final String DEL_COMPLAIN_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_complaints.html";

    /**---------登录注册---------*/
    /**
     * 获取验证码
     */
    public static final String CODE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/sendcode.html";
    /**
     * 会员注册
     */
    public static final String REGITSTER_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/register.html";
    /**
     * 找回密码
     */
    public static final String FIND_PSW_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/getpassword.html";
    /**
     * 修改密码
     */
    public static final String UPDATE_PSW_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_password.html";
    /**
     * 会员登录
     */
    public static final String LOGIN_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/login.html";

    /**----------找老师---------*/
    /**
     * 搜索结果列
     */
    public static final String SWARCH_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/getcoureselist.html";
    /**
     * 我的收藏
     */
    public static final String COLLECT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/collect_list.html";
    /**
     * 投诉
     */
    public static final String COMPLAIN_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/complaints.html";
    /**
     * 意见反馈
     */
    public static final String FEEDBACK_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/opinion_back.html";
    /**
     * 获取年级阶段
     */
    public static final String GET_GRADE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/stage.html";
    /**
     * 获取分类课程
     */
    public static final String LEFT_CLASSIFY_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/getcouresecat.html";
    /**
     * 认证机构
     */
    public static final String MECHANISM_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/accredited_institution.html";

    /**-------------课程--------------*/
    /**
     * 取消课程
     */
    public static final String CANCEL_COURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/ucancelorders.html";
    /**
     * 开始上课
     */
    public static final String START_COURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/startteaching.html";
    /**
     * 结束上课
     */
    public static final String END_COURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/end_classhour.html";
    /**
     * 删除课单
     */
    public static final String DELETE_COURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/orderdel.html";

    /**-----------评价---------*/
    /**
     * 评论
     */
    public static final String EVALUATE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/evaluation.html";

    /**-----------设置---------*/
    /**
     * 设置支付密码
     */
    public static final String SETTING_PSW_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/set_paypassword.html";
    /**
     * 修改支付密码
     */
    public static final String RESET_PSW_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_paypassword.html";

    /**-----------发布---------*/
    /**
     * 删除我的推送
     */
    public static final String DEL_PUSH_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/coursesposted.html";

    /**-----------我的评论条目---------*/
    /**
     * 我的评论详情
     */
    public static final String MY_EVALUATE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/member_comment.html";

    /**-----------申诉---------*/
    /**
     * 家长申诉
     */
    public static final String APPEAL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/appeals.html";
    /**
     * 购买课程 支付宝 或微信支付
     */
    public static final String PAY_YUE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyapp/pay.html";

    /**
     * 老师投诉
     */
    public static final String TEA_COMPLAIN_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/complaints.html";


    /**------------消息---------*/

    /**
     * 消息列表
     */
    public static final String GET_MSG_LIST_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/news_cat.html";
    /**
     * 通知列表
     */
    public static final String GET_INRO_LIST_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/news_list.html";
    /**
     * 删除消息 通知
     */
    public static final String DEL_MSG_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_news.html";

    /**-----------我的个人中心----------*/
    /**
     * 获取个人信息
     */
    public static final String MY_HOME_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/personal_page.html";
    /**
     * 修改头像 昵称
     */
    public static final String UPDATE_HOME_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_home_data.html";
    /**
     * 修改电话
     */
    public static final String UPDATE_TEL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_mobile.html";
    /**
     * 删除评论
     */
    public static final String DEL_EVALUEATE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/edit_comment.html";
    /**
     * 设置开关
     */
    public static final String SETTING_SWITH_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/set_inform.html";
    /**
     * 关于我们 客服电话
     */
    public static final String GET_ABOUT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/get_configuration.html";
    /**
     * 获取协议信息
     */
    public static final String GET_WEB_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/content.html";

    /**-------------老师---------*/

    /**
     * 我的老师
     */
    public static final String MY_TEACHER_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/my_teacher.html";
    /**
     * 退款
     */
    public static final String REFUND_COURSE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yyorder/refunds.html";
    /**
     * 老师评论列表
     */
    public static final String TEACHER_EVALUATE_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/home_comment.html";
    /**
     * 老师视频列表
     */
    public static final String TEA_VIDEO_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/video.html";
    /**
     * 获取消息/系统通知 详情
     */
    public static final String GET_MSG_DETAILS_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/news_detail.html";
    /**
     * 获取本月账单
     */
    public static final String GET_BILL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/bill.html";
    /**
     * 获取历史账单
     */
    public static final String GET_HISBILL_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/history_bill.html";
    /**
     * 获取时间表
     */
    public static final String GET_TIME_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/get_time_duan.html";
    /**
     * 账单详情
     */
    public static final String GET_BILL_DETAILS_URL = XMeatUrl.getHostUrl()+"/index.php/app/yymember/bill_detail.html";
    /**
     * 获取时间剩余数量
     */
    public static final String GET_NUM_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycourses/class_num.html";
    /**
     * 获取机构/教师费用
     */
    public static final String GET_MEC_MONEY_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/getconfigs.html";
    /**
     * 获取科目分类
     */
    public static final String GET_SUBJECT_URL = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/question_cat.html";
    /**
     * 获取题目
     */
    public static final String GET_QUESTION_URL  = XMeatUrl.getHostUrl()+"/index.php/app/yycommon/question_bank.html";



}
