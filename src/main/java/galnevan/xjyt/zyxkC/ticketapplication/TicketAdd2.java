package galnevan.xjyt.zyxkC.ticketapplication;

/**
 * Ticket form of flow_type_sub "3". Tickets of this type have no fields of their own beyond the
 * construction-work ticket, so it is the TicketAdd form (same extras: flow_type_sub, itemId,
 * itemName, workFlowId, dFlag, is_submit, spFlag, currentStepId, acceptUserId, work_flow_id).
 */
public class TicketAdd2 extends TicketAdd {
}
