/*
 * Holds a receipt number and a language string, both set once by the constructor; the class has no
 * accessors for them.
 */
package international.softec.saaed.dtos;

public class GetReceiptRequestDTO {

    private long ReceiptNo;

    private String Language;

    public GetReceiptRequestDTO(long _ReceiptNo, String _Language){
        ReceiptNo=_ReceiptNo;
        Language  =_Language;
    }

}
