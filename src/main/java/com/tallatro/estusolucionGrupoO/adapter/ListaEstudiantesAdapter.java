/*
 * Binds a list of student records to recycled list rows, each showing name, state, document,
 * address, appointment time and neighbourhood, plus three image buttons. The first time a row view
 * is built, its child views are looked up once and cached in a holder stored as the view's tag, so
 * recycled rows skip the lookups. The record's code decides which buttons show. Each button tap
 * reads the record at that row's position again and asks the hosting activity, which must be a
 * ListaEstudiantesActivity for the cast to succeed, to update that record's status with a fixed
 * code.
 */
package com.tallatro.estusolucionGrupoO.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionGrupoO.ListaEstudiantesActivity;
import com.tallatro.estusolucionGrupoO.R;
import com.tallatro.estusolucionGrupoO.modelos.ListaEstudiantes;

import java.util.ArrayList;

public class ListaEstudiantesAdapter extends BaseAdapter {

    /**
     * Shared by every row and click handler; holds whichever record was bound or tapped most
     * recently.
     */
    ListaEstudiantes mListaEstudiantes;
    protected AppCompatActivity activity;
    protected ArrayList<ListaEstudiantes> items,itemsFiltrados;
    ViewHolder holder = new ViewHolder();
    String TAG = "ListaEstudiantesAdapter";

    /**
     * The list is kept by reference, not copied, so getCount and getItem always read the caller's
     * current list.
     */
    public ListaEstudiantesAdapter(AppCompatActivity activity, ArrayList<ListaEstudiantes> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Overwrites the shared record field for this row before any text is set.
        mListaEstudiantes = items.get(position);
        ViewHolder holder;
        // A null view means no row is available for reuse, so one is inflated and its holder is
        // built and cached.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row is not attached here; the list view attaches the
            // returned view.
            v = inflater.inflate(R.layout.item_entrega, null);
            holder = new ViewHolder();
            holder.txtpasajero = v.findViewById(R.id.txtpasajero);
            holder.txtbarrio = v.findViewById(R.id.txtbarrio);
            holder.lblEstado = v.findViewById(R.id.txtestatus);
            holder.txtcedula = v.findViewById(R.id.txtcedula);
            holder.txthora = v.findViewById(R.id.txthora);
            holder.img1 = v.findViewById(R.id.img1);
            holder.img2 = v.findViewById(R.id.img2);
            holder.img3 = v.findViewById(R.id.img3);
            holder.txtdireccion = v.findViewById(R.id.txtdireccion);

            v.setTag(holder);

        } else {

            holder = (ViewHolder) v.getTag();
        }
        holder.txtpasajero.setText(mListaEstudiantes.getNombreEstudiante());
        holder.lblEstado.setText(mListaEstudiantes.getNomEstado());
        holder.txtcedula.setText("Cédula: " + mListaEstudiantes.getDocumento());
        holder.txtdireccion.setText(mListaEstudiantes.getDirOri());
        holder.txthora.setText("Hora Apr: " + mListaEstudiantes.gethoracita());
        holder.txtbarrio.setText("Barrio: " + mListaEstudiantes.getBarrio());

        // Only codes 0 and 10 change button visibility; for example, code 0 shows img1 and img2
        // and hides img3.
        if (mListaEstudiantes.getCodEst() == 0) {
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.VISIBLE);
            holder.img3.setVisibility(View.GONE);
        }

        if (mListaEstudiantes.getCodEst() == 10) {
            holder.img1.setVisibility(View.GONE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind because a recycled view may now show a different
        // position; the final position is captured.
        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again at tap time, then sends status "10" for its id.
                mListaEstudiantes = items.get(position);
               ((ListaEstudiantesActivity)activity).update_estatus(mListaEstudiantes.getId(),"10");

            }
        });

        holder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as img1, but sends status "50".
                mListaEstudiantes = items.get(position);
                ((ListaEstudiantesActivity)activity).update_estatus(mListaEstudiantes.getId(),"50");

            }
        });

        holder.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup, but sends status "901".
                mListaEstudiantes = items.get(position);
                ((ListaEstudiantesActivity)activity).update_estatus(mListaEstudiantes.getId(),"901");

            }
        });

        return v;
    }

    static class ViewHolder {
        TextView txtpasajero;
        TextView txtcedula;
        TextView txtdireccion;
        TextView txtbarrio;
        TextView lblEstado;
        TextView txthora;
        ImageView img1;
        ImageView img2;
        ImageView img3;
    }
}
