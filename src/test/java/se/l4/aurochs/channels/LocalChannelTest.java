/*
 * Runs filtering, removal, close, executor handoff and codec mapping through one channel chain,
 * recording each delivery in a single string.
 */
package se.l4.aurochs.channels;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests LocalChannel's jobs.
 */
public class LocalChannelTest
	implements ChannelCodec<String, Integer>
{
	@Test
	public void runsEachJob()
	{
		LocalChannel<Object> channel = new LocalChannel<>();
		StringBuilder got = new StringBuilder();
		MessageListener<Object> listener = e -> got.append(e.getMessage());
		channel.addMessageListener(listener);
		Channel<Object> derived = channel.filter("a"::equals);
		derived.addMessageListener(listener);
		// The root listener and the derived relay each append, giving "aa"; "b" then fails the
		// derived filter.
		channel.send("a");
		channel.send("b");
		channel.removeMessageListener(listener);
		derived.close();
		channel.send("a");
		Runnable[] task = new Runnable[1];
		Channel<Integer> lengths = channel.filter(String.class).on(r -> task[0] = r).transform(this);
		lengths.addMessageListener(e -> got.append(e.getMessage()));
		// 5 encodes to "x5", climbs to the root, passes the String filter and is parked in
		// task[0]; running it decodes to length 2.
		lengths.send(5);
		channel.send(1);
		assertEquals("aab", got.toString());
		task[0].run();
		assertEquals("aab2", got.toString());
	}

	@Override
	public String encode(Integer message)
	{
		return "x" + message;
	}

	@Override
	public Integer decode(String message)
	{
		return message.length();
	}
}
