/*
 * Runnable, posted with a delay, that sends a prepared message to the list handler of the search
 * task's owner when it runs.
 */
package com.weldazo.explore.ford;

import android.os.Message;

final class DelayedMessageRunnable implements Runnable {

	final SearchRunnable searchTask;
	final Message message;

	DelayedMessageRunnable(SearchRunnable searchTask, Message message){

		this.searchTask = searchTask;
		this.message = message;
	}

	@Override
	public void run() {

		searchTask.owner.listHandler.sendMessage(message);
	}

}
