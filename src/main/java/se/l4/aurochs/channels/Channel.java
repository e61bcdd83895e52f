package se.l4.aurochs.channels;

import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * A typed message channel. The filter, on and transform methods each return a Channel, so derived
 * channels can be chained.
 */
public interface Channel<T>
	extends AutoCloseable
{
	/**
	 * Add a message listener to this channel.
	 * 
	 * @param listener
	 */
	void addMessageListener(MessageListener<T> listener);
	
	/**
	 * Remove a message listener.
	 * 
	 * @param listener
	 */
	void removeMessageListener(MessageListener<T> listener);
	
	/**
	 * Send the given message.
	 * 
	 * @param message
	 */
	void send(T message);
	
	/**
	 * Create a filtered channel of the given type.
	 * 
	 * @param type
	 * @return
	 */
	<O> Channel<O> filter(Class<O> type);
	
	/**
	 * Create a filtered channel.
	 * 
	 * @param filter
	 * @return
	 */
	Channel<T> filter(Predicate<T> filter);
	
	/**
	 * Create a channel that notifies its listeners using the given executor.
	 * 
	 * @param executor
	 * @return
	 */
	Channel<T> on(Executor executor);
	
	/**
	 * Transform this channel using the given functions.
	 * 
	 * <ul>
	 * <li>The in function maps a message sent to the other channel into a
	 * message for this channel.
	 * <li>The out function maps a message received on this channel into a
	 * message for the other channel.
	 * 
	 * @param in
	 * @param out
	 * @return
	 */
	<N> Channel<N> transform(Function<N, T> in, Function<T, N> out);
	
	/**
	 * Transform this channel using the codec.
	 * 
	 * @param codec
	 * @return
	 */
	<N> Channel<N> transform(ChannelCodec<T, N> codec);
	
	/**
	 * This is redeclared without a throws clause, so callers of close, including
	 * try-with-resources, need not catch Exception.
	 */
	@Override
	void close();
}
