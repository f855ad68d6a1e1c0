/*
 * Sends JSON requests through one shared OkHttpClient and routes each outcome back to the owning
 * view. get and post build the body and pass the path and name/value query pairs to send, which
 * builds the URL. execute shows loading, registers the call and runs it on the executor. deliver
 * then switches to the main looper, drops results for a cancelled call or a cleared or dead view,
 * hides loading, and chooses among the 401 callback, a certificate error, the parsed result and a
 * synthesized failure. The volatile view and the calls set are shared by the calling thread, the
 * executor threads and the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;
import international.softec.saaed.dtos.AccidentMobileRequest;
import international.softec.saaed.dtos.AccidentSubmitResponseDTO;
import international.softec.saaed.dtos.CheckLatLogInfoRequestDTO;
import international.softec.saaed.dtos.CheckLatLogInfoResponseDTO;
import international.softec.saaed.dtos.CountryRequestDTO;
import international.softec.saaed.dtos.GetAllMessagesRequestDTO;
import international.softec.saaed.dtos.GetAllRequestMessagesResponseDTO;
import international.softec.saaed.dtos.GetCountriesResponseDTO;
import international.softec.saaed.dtos.GetLisceneSourceResponseDTO;
import international.softec.saaed.dtos.GetNewDeviceCodeResponseDTO;
import international.softec.saaed.dtos.GetPatrolTrackingLinkResponseDTO;
import international.softec.saaed.dtos.GetPlateClassRequestDTO;
import international.softec.saaed.dtos.GetPlateClassResponseDTO;
import international.softec.saaed.dtos.GetPlateColorResponseDTO;
import international.softec.saaed.dtos.GetPlateSourceResponseDTO;
import international.softec.saaed.dtos.GetPlateTypeRequestDTO;
import international.softec.saaed.dtos.GetPlateTypeResponseDTO;
import international.softec.saaed.dtos.GetReportURLResponseDTO;
import international.softec.saaed.dtos.GetRequestDetailsRequestDTO;
import international.softec.saaed.dtos.GetRequestDetailsResponseDTO;
import international.softec.saaed.dtos.GetRequestListRequestDTO;
import international.softec.saaed.dtos.GetRequestListResponseDTO;
import international.softec.saaed.dtos.GetRequestStatusRequestDTO;
import international.softec.saaed.dtos.GetRequestStatusResponseDTO;
import international.softec.saaed.dtos.GetSharedRequestResponseDTO;
import international.softec.saaed.dtos.SendCustomerSurveryRequestDTO;
import international.softec.saaed.dtos.SendCustomerSurveryResponseDTO;
import international.softec.saaed.dtos.SendMessageRequestDTO;
import international.softec.saaed.dtos.SendMessageResponseDTO;
import international.softec.saaed.dtos.VerificationServiceRequestDTO;
import international.softec.saaed.dtos.VerificationServiceResponseDTO;
import international.softec.saaed.dtos.VerifySMSCodeRequestDTO;
import international.softec.saaed.dtos.VerifySMSCodeResponseDTO;
import international.softec.saaed.dtos.VerifyTCNNymberResponse;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP transport: JSON (Gson) over OkHttp, paths relative to AppConfig.baseUrl. Each
 * presenter owns one for its view. A call runs on a background executor; its result reaches the
 * view on the main thread, and only while the view is alive: the loading indicator is shown before
 * the call and hidden before the result. HTTP 401 goes to the view's authorization callback. No
 * connection, another HTTP error or an unreadable body gives the call's response type with Success
 * false and the localized error text as Message, never null.
 */
public class ApiServiceImpl implements ApiService {

    /**
     * Called at most once per call, on the main thread, with either the parsed body or the object
     * built by failure.
     */
    public interface Delivery<T> {
        void deliver(T response);
    }

    /** The date format the server uses too. */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    /** Runs the HTTP calls off the main thread; tests may replace it. */
    public static Executor executor = Executors.newCachedThreadPool();

    /**
     * Post bodies are declared as JSON in UTF-8, including the empty body sent when there is no
     * DTO.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Sends the signed-in user's token with every call. The long read timeout leaves time for a
     * submission that carries its photos as Base64.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                // The token is read per request, so one signed in after the client was built is
                // picked up. A null or empty token leaves the request unchanged.
                String token = SaaedApplication.getAccessToken();
                Request request = chain.request();
                if (token != null && !token.isEmpty())
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                return chain.proceed(request);
            })
            .build();

    /**
     * This field is volatile so the null written by cancelAll is seen by the executor threads and
     * by the block deliver posts to the main thread.
     */
    private volatile Object view;
    private final Runnable onUnauthorized;
    /**
     * Calls are added on the calling thread, removed on the main thread and iterated by cancelAll,
     * hence the concurrent set.
     */
    private final Set<okhttp3.Call> calls = ConcurrentHashMap.newKeySet();

    /**
     * @param view           the activity, fragment, dialog or service the results go to
     * @param onUnauthorized the view's callback for HTTP 401
     */
    public ApiServiceImpl(Object view, Runnable onUnauthorized) {
        // Which optional interfaces the view implements, LoadingView and ErrorListener, decides
        // which extra callbacks it receives.
        this.view = view;
        this.onUnauthorized = onUnauthorized;
    }

    /**
     * Passing a null body makes send choose GET.
     */
    public <T> void get(String path, Class<T> type, ApiListener listener, Delivery<T> delivery, String... query) {
        send(path, null, query, type, listener, delivery);
    }

    /**
     * A null body is sent as an empty POST.
     */
    public <T> void post(String path, Object body, Class<T> type, ApiListener listener, Delivery<T> delivery, String... query) {
        // Even an absent DTO yields a non-null empty body. For example, post with body null sends
        // "" and send still picks POST.
        send(path, RequestBody.create(JSON, body == null ? "" : GSON.toJson(body)), query, type, listener, delivery);
    }

    /**
     * The patrol tracking link, through the request TrackingLinkService describes.
     */
    public void getTrackingLink(String trackingCode, String language, Delivery<GetPatrolTrackingLinkResponseDTO> delivery) {
        // Retrofit is built over the same CLIENT and GSON, so the token and timeout apply. Only
        // its Request is used and it is run by execute, so loading, cancelling and failure
        // handling match every other call. No ApiListener is told here.
        TrackingLinkService service = new retrofit2.Retrofit.Builder().baseUrl(AppConfig.baseUrl).client(CLIENT)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GSON)).build()
                .create(TrackingLinkService.class);
        execute(service.getTrackingLink(trackingCode, language).request(), GetPatrolTrackingLinkResponseDTO.class, null, delivery);
    }

    /**
     * query holds name, value pairs; a null value is left out.
     */
    private <T> void send(String path, RequestBody body, String[] query, Class<T> type, ApiListener listener, Delivery<T> delivery) {
        // When baseUrl plus path does not parse, the call still goes through execute with no
        // request. Traced: no call, so code 0 and result null, and the view gets a failure
        // response after loading is shown and hidden.
        HttpUrl url = HttpUrl.parse(AppConfig.baseUrl + path);
        if (url == null) {
            execute(null, type, listener, delivery);
            return;
        }
        HttpUrl.Builder builder = url.newBuilder();
        // Pairs are read two at a time and an unpaired trailing name is ignored. For example,
        // {"lang","en","isSynced","true"} adds lang=en&isSynced=true, while {"lang",null} adds
        // nothing.
        for (int i = 0; i + 1 < query.length; i += 2)
            if (query[i + 1] != null)
                builder.addQueryParameter(query[i], query[i + 1]);
        execute(new Request.Builder().url(builder.build()).method(body == null ? "GET" : "POST", body).build(), type, listener, delivery);
    }

    private <T> void execute(Request request, Class<T> type, ApiListener listener, Delivery<T> delivery) {
        // The view is read once into a local so a concurrent cancelAll cannot null it between the
        // type check and the cast.
        Object target = view;
        if (target instanceof LoadingView)
            ((LoadingView) target).showLoading();
        // The call is registered before it is queued, so cancelAll can cancel it even while it
        // waits on the executor.
        okhttp3.Call call = request == null ? null : CLIENT.newCall(request);
        if (call != null)
            calls.add(call);
        executor.execute(() -> {
            int code = 0;
            T result = null;
            Exception error = null;
            if (call != null) {
                // try-with-resources closes the response body. A non-2xx status keeps its code and
                // leaves result null.
                try (Response response = call.execute()) {
                    code = response.code();
                    if (response.isSuccessful())
                        result = GSON.fromJson(response.body().charStream(), type);
                } catch (Exception e) {
                    error = e;
                }
            }
            // deliver runs in every case, including exceptions and a null request, so the view
            // always leaves its loading state unless the result is dropped.
            deliver(call, code, result, error, type, listener, delivery);
        });
    }

    private <T> void deliver(okhttp3.Call call, int code, T result, Exception error, Class<T> type, ApiListener listener, Delivery<T> delivery) {
        // Posting to the main looper puts every view callback on the UI thread, whichever executor
        // thread finished the call.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The call is removed before the drop checks so dropped calls do not stay in the set.
            if (call != null)
                calls.remove(call);
            Object target = view;
            // A cancelled call is dropped here: cancelAll makes execute throw, and isCanceled
            // distinguishes that from a real network error.
            if (target == null || (call != null && call.isCanceled()) || !isAlive(target))
                return;
            if (target instanceof LoadingView)
                ((LoadingView) target).hideLoading();
            // A 401 is never successful, so result is null, and neither the listener nor the
            // delivery is told.
            if (code == 401) {
                onUnauthorized.run();
            } else if ((error instanceof SSLHandshakeException || error instanceof SSLPeerUnverifiedException) && target instanceof ErrorListener) {
                ((ErrorListener) target).showCertificateError();
            } else if (result != null) {
                delivery.deliver(result);
            } else {
                // A fragment is alive at this point because of isAdded, so requireContext does not
                // throw. Any other target must be a Context.
                String message = context(target).getString(R.string.error_message);
                // The listener hears the same text before the delivery gets the failure object.
                if (listener != null)
                    listener.onError(message);
                delivery.deliver(failure(type, message));
            }
        });
    }

    /**
     * A failure response of the given type. The country list is read without checking Success,
     * so it gets an empty list; the TCN check answers with errorInfo instead of Message.
     */
    static <T> T failure(Class<T> type, String message) {
        // The failure is built as JSON and parsed with GSON so any response type works without
        // knowing its constructors. Fields not set keep their defaults; for example, countries
        // become {"Success":false,"Message":m,"Data":[]}.
        JsonObject json = new JsonObject();
        json.addProperty("Success", false);
        json.addProperty("Message", message);
        if (type == GetCountriesResponseDTO.class)
            json.add("Data", new JsonArray());
        if (type == VerifyTCNNymberResponse.class) {
            JsonObject errorInfo = new JsonObject();
            errorInfo.addProperty("ErrorEnglishDescription", message);
            errorInfo.addProperty("ErrorArabicDescription", message);
            json.add("errorInfo", errorInfo);
        }
        return GSON.fromJson(json, type);
    }

    /**
     * Targets that are neither fragments nor activities, such as services or dialogs, always count
     * as alive.
     */
    private static boolean isAlive(Object view) {
        if (view instanceof Fragment)
            return ((Fragment) view).isAdded();
        if (view instanceof Activity)
            return !((Activity) view).isFinishing() && !((Activity) view).isDestroyed();
        return true;
    }

    /**
     * Used only on the main thread after isAlive has passed.
     */
    private static Context context(Object view) {
        return view instanceof Fragment ? ((Fragment) view).requireContext() : (Context) view;
    }

    /**
     * The device locale's language, for example "en" or "ar", is used by getReportUrl; the lookup
     * methods take the language as an argument instead.
     */
    private static String language() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A plain GET with no query. The callback serves both as the ApiListener and, through the
     * method reference, as the delivery.
     */
    @Override
    public void getDeviceCode(ResponseCallback responseCallback) {
        get("Accident/GetNewDeviceCode", GetNewDeviceCodeResponseDTO.class, responseCallback, responseCallback::onDeviceCode);
    }

    @Override
    public void verifyService(VerificationServiceRequestDTO item, ResponseCallback callback) {
        post("Accident/SendVerificationCode", item, VerificationServiceResponseDTO.class, callback, callback::onVerificationService);
    }

    @Override
    public void getRequestList(GetRequestListRequestDTO request, ResponseCallback callback) {
        post("Accident/GetRequestList", request, GetRequestListResponseDTO.class, callback, callback::onRequestList);
    }

    @Override
    public void sendMessage(SendMessageRequestDTO messageDTO, ResponseCallback callback) {
        post("Accident/SendMessage", messageDTO, SendMessageResponseDTO.class, callback, callback::onMessageSent);
    }

    @Override
    public void getRequestStatus(GetRequestStatusRequestDTO item, ResponseCallback callback) {
        post("Accident/GetRequestStatus", item, GetRequestStatusResponseDTO.class, callback, callback::onRequestStatus);
    }

    /**
     * isSynced travels as the string "true" or "false"; a null language is left out of the query.
     */
    @Override
    public void submitAccident(AccidentMobileRequest accidentDetails, String language, boolean isSynced, ResponseCallback callback) {
        post("Accident/SubmitRequest", accidentDetails, AccidentSubmitResponseDTO.class, callback, callback::onAccidentSubmitted,
                "lang", language, "isSynced", String.valueOf(isSynced));
    }

    @Override
    public void getCountries(CountryRequestDTO item, ResponseCallback callback) {
        post("Accident/GetCountries", item, GetCountriesResponseDTO.class, callback, callback::onCountries);
    }

    @Override
    public void getReportUrl(String accidentCode, ResponseCallback callback) {
        get("Report/GetReportURL", GetReportURLResponseDTO.class, callback, callback::onReportUrl,
                "reportNumber", accidentCode, "lang", language());
    }

    @Override
    public void sendSurvey(SendCustomerSurveryRequestDTO item, ResponseCallback callback) {
        post("Accident/SendSurvey", item, SendCustomerSurveryResponseDTO.class, callback, callback::onSurveySent);
    }

    @Override
    public void verifySmsCode(VerifySMSCodeRequestDTO item, ResponseCallback callback) {
        post("Accident/VerifySMSCode", item, VerifySMSCodeResponseDTO.class, callback, callback::onSmsCodeVerified);
    }

    @Override
    public void getRequestDetails(GetRequestDetailsRequestDTO item, ResponseCallback callback) {
        post("Accident/GetRequestDetails", item, GetRequestDetailsResponseDTO.class, callback, callback::onRequestDetails);
    }

    @Override
    public void checkLatLngInfo(CheckLatLogInfoRequestDTO item, ResponseCallback callback) {
        post("Accident/CheckLatLongInfo", item, CheckLatLogInfoResponseDTO.class, callback, callback::onCheckLatLngInfo);
    }

    @Override
    public void getPlateClass(GetPlateClassRequestDTO requestDTO, ResponseCallback callback) {
        post("Lookup/GetPlateClasses", requestDTO, GetPlateClassResponseDTO.class, callback, callback::onPlateClass);
    }

    @Override
    public void getPlateType(GetPlateTypeRequestDTO requestDTO, ResponseCallback callback) {
        post("Lookup/GetPlateTypes", requestDTO, GetPlateTypeResponseDTO.class, callback, callback::onPlateType);
    }

    @Override
    public void getPlateSource(String language, ResponseCallback callback) {
        get("Lookup/GetPlateSources", GetPlateSourceResponseDTO.class, callback, callback::onPlateSource, "lang", language);
    }

    /**
     * plateSourceId is sent in decimal, for example 3 becomes plateSourceId=3.
     */
    @Override
    public void getPlateColor(String language, int plateSourceId, ResponseCallback callback) {
        get("Lookup/GetPlateColors", GetPlateColorResponseDTO.class, callback, callback::onPlateColor,
                "plateSourceId", String.valueOf(plateSourceId), "lang", language);
    }

    @Override
    public void getLicenseSource(String language, ResponseCallback callback) {
        get("Lookup/GetLicenseSources", GetLisceneSourceResponseDTO.class, callback, callback::onLicenseSource, "lang", language);
    }

    @Override
    public void getAllMessages(GetAllMessagesRequestDTO requestDTO, ResponseCallback callback) {
        post("Accident/GetAllMessages", requestDTO, GetAllRequestMessagesResponseDTO.class, callback, callback::onAllMessages);
    }

    /**
     * requestNumber is sent in decimal, so the full long range survives the query.
     */
    @Override
    public void getSharedRequest(long requestNumber, String language, ResponseCallback callback) {
        get("Accident/GetSharedRequest", GetSharedRequestResponseDTO.class, callback, callback::onSharedRequest,
                "requestNumber", String.valueOf(requestNumber), "lang", language);
    }

    /**
     * Cancels the calls in flight and drops the view: nothing more is delivered.
     */
    @Override
    public void cancelAll() {
        // Clearing the view first makes deliver drop results already posted to the main thread.
        // Cancelling then stops running calls, and those still queued fail at once when they
        // start.
        view = null;
        for (okhttp3.Call call : calls)
            call.cancel();
        calls.clear();
    }
}
