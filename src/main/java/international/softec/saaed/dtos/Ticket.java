package international.softec.saaed.dtos;

/**
 * Fields are package-private and have no accessors; they are set only through the constructor.
 */
public class Ticket {
	/**
	 * Instantiates a new Ticket.
	 *
	 * @param ticketNo         the ticket no
	 * @param ticketSourceCode the ticket source code
	 */
	public Ticket(long ticketNo,int ticketSourceCode)
	{
		TicketNo=ticketNo;
		TicketSourceCode=ticketSourceCode;
	}
	/**
	 * The Ticket no.
	 */
	long TicketNo;
	/**
	 * The Ticket source code.
	 */
	int TicketSourceCode;
}
