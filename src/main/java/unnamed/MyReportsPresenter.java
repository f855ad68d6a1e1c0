/*
 * Asks for a user's accident reports and looks up a single report by its number.
 */
package unnamed;

public interface MyReportsPresenter {

    void loadAccidents(String userId);

    void searchReport(String reportNumber);
}
