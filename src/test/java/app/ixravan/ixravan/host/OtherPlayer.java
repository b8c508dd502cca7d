package app.ixravan.ixravan.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Another phone talking to the game server's stand-in (started by StartAppTest.startServer). */
public final class OtherPlayer
{
	private OtherPlayer()
	{
	}

	/** Posts a JSON body to a /free/... path and gives the reply's text. */
	public static String post(String path, String json) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(System.getProperty("ixravan.server") + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = connection.getOutputStream())
		{
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Creates a challenge of the owner and lets another player play it; gives the challenge's id. */
	public static String challengePlayed(String ownerId, String playerId, String playerNick) throws Exception
	{
		String reply = post("/free/multi/challenge", "{\"userId\":\"" + ownerId + "\",\"gameLabel\":\"animals\",\"gameLevel\":2,\"attempts\":8}");
		Matcher id = Pattern.compile("\"challengeId\":\"(\\d+)\"").matcher(reply);
		id.find();
		post("/free/multi/challenge", "{\"userId\":\"" + playerId + "\",\"nickname\":\"" + playerNick + "\",\"challengeId\":"
				+ id.group(1) + ",\"attempts\":12,\"seconds\":40}");
		return id.group(1);
	}
}
