/*
 * Holds one student record read from a JSON object. All fields are set once in the constructor and
 * exposed through getters.
 */
package com.tallatro.estusolucionGrupoO.modelos;

import org.json.JSONObject;

/**
 * One student of the route, as the school's web service lists it.
 */
public class ListaEstudiantes {

    private final String id;
    private final String nombreEstudiante;
    private final String documento;
    private final String dirOri;
    private final String barrio;
    private final String horacita;
    private final int codEst;
    private final String nomEstado;

    /**
     * optString and optInt do not throw. A missing key gives an empty string, or 0 for codEst, so
     * a partial record still builds.
     */
    public ListaEstudiantes(JSONObject json) {
        id = json.optString("id");
        nombreEstudiante = json.optString("nombreEstudiante");
        documento = json.optString("documento");
        dirOri = json.optString("dirOri");
        barrio = json.optString("barrio");
        horacita = json.optString("horacita");
        codEst = json.optInt("codEst");
        nomEstado = json.optString("nomEstado");
    }

    public String getId() {
        return id;
    }

    public String getNombreEstudiante() {
        return nombreEstudiante;
    }

    public String getDocumento() {
        return documento;
    }

    public String getDirOri() {
        return dirOri;
    }

    public String getBarrio() {
        return barrio;
    }

    public String gethoracita() {
        return horacita;
    }

    public int getCodEst() {
        return codEst;
    }

    public String getNomEstado() {
        return nomEstado;
    }
}
