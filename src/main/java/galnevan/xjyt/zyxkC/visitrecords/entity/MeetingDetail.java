package galnevan.xjyt.zyxkC.visitrecords.entity;

public class MeetingDetail {
}
