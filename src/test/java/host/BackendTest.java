package host;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend replacement's routing and envelope, reached as the app reaches it: through the proxy. */
public class BackendTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private JsonObject get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(Backend.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void advertsOfThePlaceAskedAreAnsweredInThePageEnvelope() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("position", "4");
        ad.addProperty("image_url", "http://img.service.example:9091/ad.png");
        backend.store.add("adverts", "ad_id", ad);
        JsonObject other = new JsonObject();
        other.addProperty("position", "2");
        backend.store.add("adverts", "ad_id", other);

        JsonObject page = get("http://app.service.example/app/api/v2/ad/getad/4/1");
        assertEquals(0, page.get("retcode").getAsInt());
        assertEquals(1, page.getAsJsonArray("data").size());
        assertEquals(1, page.getAsJsonArray("data").get(0).getAsJsonObject().get("ad_id").getAsInt());
    }

    @Test
    public void unknownPathAnswers404InTheEnvelope() throws Exception {
        assertEquals(404, get("http://app.service.example/app/api/v2/no/such").get("retcode").getAsInt());
    }
}
