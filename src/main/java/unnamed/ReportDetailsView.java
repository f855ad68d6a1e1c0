package unnamed;

/**
 * The report page screen; PdfDownloadTask shows the loading indicator while the PDF downloads.
 */
public interface ReportDetailsView extends LoadingView {
}
