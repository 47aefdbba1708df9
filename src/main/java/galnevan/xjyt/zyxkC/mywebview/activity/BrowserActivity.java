package galnevan.xjyt.zyxkC.mywebview.activity;

import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;

/**
 * Web page viewer for job documents (作业票, 五交底, 授权书): the same screen as AdvInfoDetail,
 * started with the same extras (advUrl = address, advName = title).
 */
public class BrowserActivity extends AdvInfoDetail {
}
