package galnevan.xjyt.zyxkC.noticebulletin.entity;

public class NoticeListClass {
}
