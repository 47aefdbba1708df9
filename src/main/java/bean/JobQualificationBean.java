package bean;

/**
 * One work qualification record of a user. No screen reads any of its values yet.
 */
public class JobQualificationBean {
}
