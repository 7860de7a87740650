/*
 * Stands in for the car's head unit, the device at the other end of the proxy (com.b.a.e.h). There
 * is no car here, so this class plays it for the README's example and the tests: connect() brings
 * a head unit onto the link, and the driver sets the HMI level, says a voice command or picks a
 * choice by its id, presses a soft button by its id and gives the vehicle's GPS position. It keeps
 * what the app asked it to do (the commands added, the text spoken and shown, the soft buttons)
 * and answers each request through the proxy's listener as a head unit would.
 *
 * Messages go one at a time over the link thread, each LINK_DELAY_MS after it was sent: the app
 * sends a request and then waits on a lock for its response, so an answer must not overtake that
 * wait. While the app subscribes to the GPS position, the vehicle sends it every GPS_PERIOD_MS.
 */
package com.b.a.e;

import com.b.a.e.c.a.l;
import com.b.a.e.c.ae;
import com.b.a.e.c.af;
import com.b.a.e.c.ai;
import com.b.a.e.c.an;
import com.b.a.e.c.ap;
import com.b.a.e.c.aq;
import com.b.a.e.c.ax;
import com.b.a.e.c.bd;
import com.b.a.e.c.bh;
import com.b.a.e.c.bj;
import com.b.a.e.c.bm;
import com.b.a.e.c.bn;
import com.b.a.e.c.br;
import com.b.a.e.c.j;
import com.b.a.e.c.k;
import com.b.a.e.c.m;
import com.b.a.e.c.n;
import com.b.a.e.c.s;
import com.b.a.e.c.x;
import com.b.a.e.c.y;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class HeadUnit {

	static final long LINK_DELAY_MS = 20;
	static final long GPS_PERIOD_MS = 1000;

	/** The head unit on the link, null when there is none. */
	private static HeadUnit connected = null;
	/** The app's proxy; it registers with the head unit on the link. */
	private static h proxy = null;

	private final ScheduledExecutorService link = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "head unit link");
		thread.setDaemon(true);
		return thread;
	});
	private h registered = null;
	private boolean firstRun = true;
	private final Map<Integer, List<String>> commands = new LinkedHashMap<Integer, List<String>>();
	private final Map<Integer, Vector<com.b.a.e.c.h>> choiceSets = new HashMap<Integer, Vector<com.b.a.e.c.h>>();
	private final Map<Integer, String> softButtons = new LinkedHashMap<Integer, String>();
	/** The PerformInteraction waiting for the driver's choice. */
	private ap interaction = null;
	private s gps = null;
	private boolean gpsSubscribed = false;
	private final List<String> spoken = new ArrayList<String>();
	private final List<String> shown = new ArrayList<String>();

	private HeadUnit() {
		link.scheduleWithFixedDelay(() -> post(this::sendGps), GPS_PERIOD_MS, GPS_PERIOD_MS, TimeUnit.MILLISECONDS);
	}

	/**
	 * A head unit comes onto the link. A proxy that is waiting registers with it.
	 */
	public static synchronized HeadUnit connect() {
		connected = new HeadUnit();
		if (proxy != null) {
			connected.register(proxy);
		}
		return connected;
	}

	/**
	 * The link goes down: the registered app's proxy is closed and waits for the next head unit.
	 */
	public void disconnect() {
		synchronized (HeadUnit.class) {
			if (connected == this) {
				connected = null;
			}
		}
		post(() -> {
			h app;
			synchronized (this) {
				app = registered;
				registered = null;
			}
			if (app != null) {
				app.listener.a(new com.b.a.a.a_2("The head unit left the link",
						com.b.a.a.b_2.SYNC_CONNECTION_FAILED));
			}
		});
		link.shutdown();
	}

	public void setHmiLevel(com.b.a.e.c.a.d_2 level) {
		post(() -> {
			h app;
			ai status;
			synchronized (this) {
				app = registered;
				status = status(level);
			}
			if (app != null) {
				app.listener.a(status);
			}
		});
	}

	/**
	 * The vehicle's GPS position. Until it is given the vehicle has none.
	 */
	public void setGps(double latitude, double longitude) {
		post(() -> {
			synchronized (this) {
				gps = new s(latitude, longitude);
			}
		});
	}

	/**
	 * The driver says the phrase of a voice command or of a choice of the interaction on screen.
	 * A voice command ends that interaction first.
	 *
	 * @throws IllegalArgumentException when the head unit has no command or choice with that id
	 */
	public synchronized void voiceCommand(int id) {
		if (!commands.containsKey(id) && !choices().containsKey(id)) {
			throw new IllegalArgumentException("The head unit has no voice command or choice " + id);
		}
		post(() -> hear(id));
	}

	/**
	 * @throws IllegalArgumentException when the head unit shows no soft button with that id
	 */
	public synchronized void softButton(int id) {
		if (!softButtons.containsKey(id)) {
			throw new IllegalArgumentException("The head unit shows no soft button " + id);
		}
		deliver(app -> {
			app.listener.l();
			app.listener.a(new ae(id));
		});
	}

	/** The texts the app had the head unit speak, oldest first. */
	public synchronized List<String> spoken() {
		return new ArrayList<String>(spoken);
	}

	/** The texts the app had the head unit show, oldest first; the two fields of a Show are joined by " / ". */
	public synchronized List<String> shown() {
		return new ArrayList<String>(shown);
	}

	/** The voice commands the app added: id to phrases. */
	public synchronized Map<Integer, List<String>> commands() {
		return new LinkedHashMap<Integer, List<String>>(commands);
	}

	/** The choices of the interaction on screen: id to the text shown; empty when there is none. */
	public synchronized Map<Integer, String> choices() {
		Map<Integer, String> choices = new LinkedHashMap<Integer, String>();
		if (interaction != null) {
			for (Integer choiceSetId : interaction.choiceSetIds) {
				Vector<com.b.a.e.c.h> choiceSet = choiceSets.get(choiceSetId);
				if (choiceSet != null) {
					for (com.b.a.e.c.h choice : choiceSet) {
						choices.put(choice.choiceId, choice.menuName);
					}
				}
			}
		}
		return choices;
	}

	static synchronized void attach(h p) {
		proxy = p;
		if (connected != null) {
			connected.register(p);
		}
	}

	static synchronized void detach(h p) {
		if (proxy == p) {
			proxy = null;
		}
		if (connected != null) {
			connected.unregister(p);
		}
	}

	static void send(h p, d_2 request) throws com.b.a.a.a_2 {
		HeadUnit unit;
		synchronized (HeadUnit.class) {
			unit = connected;
		}
		if (unit == null) {
			throw new com.b.a.a.a_2("No head unit on the link", com.b.a.a.b_2.SYNC_CONNECTION_FAILED);
		}
		unit.post(() -> {
			synchronized (unit) {
				if (unit.registered != p) {
					return;
				}
			}
			unit.answer(p.listener, request);
		});
	}

	/**
	 * The app registers: it starts with nothing added, at HMI_NONE.
	 */
	private void register(h p) {
		post(() -> {
			ai status;
			synchronized (this) {
				registered = p;
				firstRun = true;
				commands.clear();
				choiceSets.clear();
				softButtons.clear();
				interaction = null;
				gpsSubscribed = false;
				status = status(com.b.a.e.c.a.d_2.HMI_NONE);
			}
			p.listener.a(status);
		});
	}

	private void unregister(h p) {
		post(() -> {
			synchronized (this) {
				if (registered == p) {
					registered = null;
				}
			}
		});
	}

	private ai status(com.b.a.e.c.a.d_2 level) {
		boolean audible = level == com.b.a.e.c.a.d_2.HMI_FULL || level == com.b.a.e.c.a.d_2.HMI_LIMITED;
		ai status = new ai(level, audible ? com.b.a.e.c.a.b_2.AUDIBLE : com.b.a.e.c.a.b_2.NOT_AUDIBLE,
				com.b.a.e.c.a.p.SYSCTXT_MAIN, firstRun);
		if (level == com.b.a.e.c.a.d_2.HMI_FULL) {
			firstRun = false;
		}
		return status;
	}

	private void answer(com.b.a.e.b.a_2 listener, d_2 request) {
		Integer correlationId = request.correlationId;
		if (request instanceof com.b.a.e.c.a_2) {
			com.b.a.e.c.a_2 command = (com.b.a.e.c.a_2) request;
			synchronized (this) {
				commands.put(command.commandId, new ArrayList<String>(command.vrCommands));
			}
			listener.b();
		} else if (request instanceof k) {
			synchronized (this) {
				choiceSets.put(((k) request).choiceSetId, ((k) request).choices);
			}
			listener.a(new j(correlationId, l.SUCCESS, null));
		} else if (request instanceof m) {
			synchronized (this) {
				choiceSets.remove(((m) request).choiceSetId);
			}
			listener.a(new n(correlationId, l.SUCCESS, null));
		} else if (request instanceof ap) {
			// Answered when the driver picks a choice; a newer interaction ends the one on screen.
			ap ended;
			synchronized (this) {
				ended = interaction;
				interaction = (ap) request;
				shown.add(interaction.initialText);
				spoken.add(text(interaction.initialPrompt));
			}
			if (ended != null) {
				listener.a(new aq(ended.correlationId, l.ABORTED, null, null));
			}
		} else if (request instanceof bd) {
			bd show = (bd) request;
			synchronized (this) {
				String fields = join(show.mainField1, show.mainField2);
				if (!fields.isEmpty()) {
					shown.add(fields);
				}
				if (show.softButtons != null) {
					softButtons.clear();
					for (bh button : show.softButtons) {
						softButtons.put(button.softButtonId, button.text);
					}
				}
			}
			listener.j();
		} else if (request instanceof bj) {
			synchronized (this) {
				spoken.add(text(((bj) request).ttsChunks));
			}
			listener.k();
		} else if (request instanceof ax) {
			listener.d();
		} else if (request instanceof bm) {
			s position;
			synchronized (this) {
				position = gps;
				gpsSubscribed = position != null && ((bm) request).items[0];
			}
			listener.a(position != null ? new bn(correlationId, l.SUCCESS, null)
					: new bn(correlationId, l.DATA_NOT_AVAILABLE, "The vehicle has no GPS position"));
		} else if (request instanceof x) {
			s position;
			synchronized (this) {
				position = gps;
			}
			listener.a(position != null ? new y(correlationId, l.SUCCESS, null, position)
					: new y(correlationId, l.DATA_NOT_AVAILABLE, "The vehicle has no GPS position", null));
		}
	}

	private void hear(int id) {
		h app;
		aq ended = null;
		aq picked = null;
		boolean command = false;
		synchronized (this) {
			app = registered;
			if (interaction != null && choices().containsKey(id)) {
				picked = new aq(interaction.correlationId, l.SUCCESS, null, id);
				interaction = null;
			} else if (commands.containsKey(id)) {
				if (interaction != null) {
					ended = new aq(interaction.correlationId, l.ABORTED, null, null);
					interaction = null;
				}
				command = true;
			}
		}
		if (app == null) {
			return;
		}
		if (picked != null) {
			app.listener.a(picked);
		}
		if (ended != null) {
			app.listener.a(ended);
		}
		if (command) {
			app.listener.a(new af(id));
		}
	}

	private void sendGps() {
		h app;
		s position;
		synchronized (this) {
			app = gpsSubscribed ? registered : null;
			position = gps;
		}
		if (app != null) {
			app.listener.a(new an(position));
		}
	}

	private interface Delivery {
		void to(h app);
	}

	/** Sends a notification to the registered app, if there is one. */
	private void deliver(Delivery delivery) {
		post(() -> {
			h app;
			synchronized (this) {
				app = registered;
			}
			if (app != null) {
				delivery.to(app);
			}
		});
	}

	/**
	 * Sends a message over the link. What the app's listener throws is printed, not lost in the
	 * link thread.
	 */
	private void post(Runnable message) {
		link.schedule(() -> {
			try {
				message.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, LINK_DELAY_MS, TimeUnit.MILLISECONDS);
	}

	private static String text(Vector<br> chunks) {
		StringBuilder text = new StringBuilder();
		for (br chunk : chunks) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(chunk.text);
		}
		return text.toString();
	}

	private static String join(String field1, String field2) {
		StringBuilder fields = new StringBuilder();
		for (String field : new String[] {field1, field2}) {
			if (field != null && !field.isEmpty()) {
				if (fields.length() > 0) {
					fields.append(" / ");
				}
				fields.append(field);
			}
		}
		return fields.toString();
	}
}
