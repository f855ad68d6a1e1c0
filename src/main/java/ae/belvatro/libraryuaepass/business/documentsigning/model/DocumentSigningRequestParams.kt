package ae.belvatro.libraryuaepass.business.documentsigning.model

import unnamed.JsonField
import unnamed.Signer
import unnamed.Timestamp
import unnamed.Views

/**
 * Request body for document signing; each property is serialized under the snake_case key in its
 * JsonField annotation, so renaming a property keeps the wire format.
 */
data class DocumentSigningRequestParams(
    @JsonField("process_type") var processType: String,
    @JsonField("signer") var signer: Signer,
    @JsonField("finish_callback_url") var finishCallbackUrl: String,
    @JsonField("views") var views: Views,
    @JsonField("timestamp") var timestamp: Timestamp,
    @JsonField("labels") var labels: List<List<String>>,
    @JsonField("ui_locales") var uiLocales: List<String>
)
