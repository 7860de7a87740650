/*
 * Sends the first queued request to AppLinkService and removes it from the queue. If more requests
 * remain, it then waits up to 10 seconds on itself, registered as owner.requestTask. The wait ends
 * early when something notifies that object, or when the thread is interrupted, which is only
 * logged.
 */
package com.weldazo.explore.ford;

final class SyncRequestRunnable implements Runnable {

	final ExploreVoiceController owner;

	SyncRequestRunnable(ExploreVoiceController owner){

		this.owner = owner;
	}

	@Override
	public void run() {

		com.b.a.e.d_2 currentRequest = null;
		if(owner.pendingMessages.size() > 0){
			// The wait below uses owner.requestTask as its monitor, so it must be set before that
			// point.
			owner.requestTask = this;
			try{
				currentRequest = owner.pendingMessages.get(0);
				FordLog.log("submitSyncRequestUI","Which RPC REquest: "+currentRequest.a());
				AppLinkService.sendRequest(currentRequest);
				// The request is removed only after a successful send. An InterruptedException
				// from sendRequest leaves it at the head of the queue.
				owner.pendingMessages.remove(0);
			}catch (InterruptedException e) {
				e.printStackTrace();
				currentRequest = null;
			}catch (IndexOutOfBoundsException e) {
				currentRequest = null;
			}catch (NullPointerException e) {
			}

			// wait needs the monitor to be held. The wait is skipped when the send failed or when
			// the queue is now empty.
			synchronized (owner.requestTask) {
				try {
					if(currentRequest != null){
						FordLog.log("submitSyncRequestUI","Inside Wait "+currentRequest.a());
						if(!owner.pendingMessages.isEmpty())
							owner.requestTask.wait(10000);
					}
				} catch (InterruptedException e) {
					if(currentRequest != null){
						FordLog.log("submitSyncRequestUI","Inside Catch "+currentRequest.a()+"-"+e.getMessage());
					}
				}
			}

			if(currentRequest != null){
				FordLog.log("submitSyncRequestUI","Done RPC REquest: "+currentRequest.a());
			}
		}
	}
}
