package galnevan.xjyt.zyxkC.supervision.entity;

public class FeedListClass {
}
