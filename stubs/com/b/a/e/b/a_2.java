/*
 * Stands in for the car head-unit proxy SDK (com.b.a.e.b.a_2, the proxy's listener): what the head
 * unit sends the app, each named in its comment. The proxy calls it on its link thread.
 */
package com.b.a.e.b;

public interface a_2 {

	/** the proxy closed; the exception is a com.b.a.a.a_2 */
	void a(Exception message);

	/** an error */
	void a(String message);

	/** OnHMIStatus */
	void a(com.b.a.e.c.ai message);

	/** OnDriverDistraction */
	void a(com.b.a.e.c.ag message);

	/** OnCommand */
	void a(com.b.a.e.c.af message);

	/** CreateInteractionChoiceSetResponse */
	void a(com.b.a.e.c.j message);

	/** DeleteInteractionChoiceSetResponse */
	void a(com.b.a.e.c.n message);

	/** PerformInteractionResponse */
	void a(com.b.a.e.c.aq message);

	/** OnButtonPress */
	void a(com.b.a.e.c.ae message);

	/** SubscribeButtonResponse */
	void a(com.b.a.e.c.bl message);

	/** OnPermissionsChange */
	void a(com.b.a.e.c.ak message);

	/** GetVehicleDataResponse */
	void a(com.b.a.e.c.y message);

	/** OnVehicleData */
	void a(com.b.a.e.c.an message);

	/** SliderResponse */
	void a(com.b.a.e.c.bg message);

	/** SubscribeVehicleDataResponse */
	void a(com.b.a.e.c.bn message);

	/** UnsubscribeVehicleDataResponse */
	void a(com.b.a.e.c.bv message);

	/** GenericResponse */
	void a();

	/** AddCommandResponse */
	void b();

	/** AddSubMenuResponse */
	void c();

	/** AlertResponse */
	void d();

	/** DeleteCommandResponse */
	void e();

	/** DeleteSubMenuResponse */
	void f();

	/** ResetGlobalPropertiesResponse */
	void g();

	/** SetGlobalPropertiesResponse */
	void h();

	/** SetMediaClockTimerResponse */
	void i();

	/** ShowResponse */
	void j();

	/** SpeakResponse */
	void k();

	/** OnButtonEvent */
	void l();

	/** UnsubscribeButtonResponse */
	void m();

	/** ReadDIDResponse */
	void n();

	/** GetDTCsResponse */
	void o();

	/** PerformAudioPassThruResponse */
	void p();

	/** EndAudioPassThruResponse */
	void q();

	/** OnAudioPassThru */
	void r();

	/** PutFileResponse */
	void s();

	/** DeleteFileResponse */
	void t();

	/** ListFilesResponse */
	void u();

	/** SetAppIconResponse */
	void v();

	/** ScrollableMessageResponse */
	void w();

	/** ChangeRegistrationResponse */
	void x();

	/** SetDisplayLayoutResponse */
	void y();

	/** OnLanguageChange */
	void z();

	/** AlertManeuverResponse */
	void A();

	/** ShowConstantTBTResponse */
	void B();

	/** UpdateTurnListResponse */
	void C();

	/** DialNumberResponse */
	void D();

	/** OnTBTClientState */
	void E();
}
