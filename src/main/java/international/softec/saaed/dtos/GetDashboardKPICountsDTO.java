/*
 * Adds a KPI counts payload to the shared response base type.
 */
package international.softec.saaed.dtos;

public class GetDashboardKPICountsDTO  extends BaseResponseDTO {

    private KPIsDTO Data ;

    public KPIsDTO getData() {
        return Data;
    }

    public void setData(KPIsDTO data) {
        Data = data;
    }
}
